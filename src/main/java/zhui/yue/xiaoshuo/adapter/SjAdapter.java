package zhui.yue.xiaoshuo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.entity.SjModel;

/**
 * Shelf books: cover, name and the page reached out of the page count ("num/tatol").
 */
public class SjAdapter extends BaseQuickAdapter<SjModel, BaseViewHolder> {

    public SjAdapter(List<SjModel> data) {
        super(R.layout.item_sj, new ArrayList<>(data));
    }

    @Override
    protected void convert(BaseViewHolder holder, SjModel item) {
        holder.setText(R.id.title, item.name);
        // For example, num 12 and tatol 300 show "12/300".
        holder.setText(R.id.progress, item.num + "/" + item.tatol);
    }
}
