package zhui.yue.xiaoshuo.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A book on the shelf: a text file the user imported, with the page read and the page count.
 */
public class SjModel extends LitePalSupport {
    public long id;
    public String name;
    public String path;
    /**
     * Shown on the shelf as num/tatol, for example 3/10.
     */
    public int num;
    public int tatol;
}
