// Stand-in for the LitePal ORM: base class of the models; save() writes the row.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
