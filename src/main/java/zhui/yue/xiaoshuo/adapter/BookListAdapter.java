package zhui.yue.xiaoshuo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.entity.DataModel;

/**
 * Books of MoreActivity's grid: cover and title. The list is copied, since setList clears the
 * adapter's own list in place.
 */
public class BookListAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public BookListAdapter(List<DataModel> data) {
        // data must not be null; copying a null list throws.
        super(R.layout.item_book, new ArrayList<>(data));
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // Only the title is set here.
        holder.setText(R.id.title, item.title);
    }
}
