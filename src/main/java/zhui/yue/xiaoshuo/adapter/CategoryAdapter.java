/*
 * Binds each category row: the category's title, and the titles of its first three books shown in
 * img1, img2 and img3. The list passed in is copied before the adapter holds it.
 */
package zhui.yue.xiaoshuo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.entity.DataModel;

/**
 * Categories of the store: the category title and its three books as img1, img2 and img3.
 */
public class CategoryAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * Position i here shows item.items.get(i), so every category needs at least as many books as
     * there are ids.
     */
    private static final int[] BOOK_IDS = {R.id.img1, R.id.img2, R.id.img3};

    public CategoryAdapter(List<DataModel> data) {
        super(R.layout.item_category, new ArrayList<>(data));
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.title);
        for (int i = 0; i < BOOK_IDS.length; i++) {
            holder.setText(BOOK_IDS[i], item.items.get(i).title);
        }
    }
}
