package zhui.yue.xiaoshuo.adapter;

import java.util.List;

import zhui.yue.xiaoshuo.entity.DataModel;

/**
 * Books of the store's grid, shown as in MoreActivity's grid.
 */
public class ArticleAdapter extends BookListAdapter {

    /**
     * Same items and layout as BookListAdapter.
     */
    public ArticleAdapter(List<DataModel> data) {
        super(data);
    }
}
