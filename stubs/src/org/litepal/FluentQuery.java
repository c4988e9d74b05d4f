// Stand-in for the LitePal ORM: a query made by LitePal.where() or LitePal.order().
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;
    private final String order;

    FluentQuery(String where, String[] args, String order) {
        this.where = where;
        this.args = args;
        this.order = order;
    }

    public <T> List<T> find(Class<T> type) {
        return LitePal.query(type, where, args, order);
    }
}
