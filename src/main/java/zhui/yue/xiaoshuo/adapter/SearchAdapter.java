package zhui.yue.xiaoshuo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.entity.XsModel;

/**
 * The user's novels (search results and the novels page): cover and title.
 */
public class SearchAdapter extends BaseQuickAdapter<XsModel, BaseViewHolder> {

    public SearchAdapter() {
        // Starts with no items.
        super(R.layout.item_book);
    }

    @Override
    protected void convert(BaseViewHolder holder, XsModel item) {
        holder.setText(R.id.title, item.title);
    }
}
