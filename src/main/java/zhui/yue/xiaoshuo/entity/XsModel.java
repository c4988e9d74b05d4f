package zhui.yue.xiaoshuo.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A novel the user wrote.
 */
public class XsModel extends LitePalSupport {
    /**
     * Lists sort by id descending, so a higher id counts as newer.
     */
    public long id;
    public String title;
    public String content;
}
