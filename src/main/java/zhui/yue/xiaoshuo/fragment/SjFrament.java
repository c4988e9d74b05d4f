/*
 * Shows the saved shelf entries (SjModel rows from LitePal, highest id first) in a three-column
 * grid. Tapping an entry opens it in TurnBookActivity, and a long press asks for confirmation
 * before deleting it. The list is queried once when the fragment object is built and handed to the
 * adapter in initViews. A fresh query replaces it after each delete and on every onResume, so the
 * adapter shows what the database holds rather than edits to modelList.
 */
package zhui.yue.xiaoshuo.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.litepal.LitePal;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.activty.TurnBookActivity;
import zhui.yue.xiaoshuo.ad.AdFragment;
import zhui.yue.xiaoshuo.adapter.SjAdapter;
import zhui.yue.xiaoshuo.decoration.GridSpacingItemDecoration;
import zhui.yue.xiaoshuo.entity.SjModel;

public class SjFrament extends AdFragment {

    private SjAdapter adapter;

    /**
     * Runs when the fragment instance is constructed, before any view exists, and "id desc" puts
     * the highest id first.
     */
    private List<SjModel> modelList = LitePal.order("id desc").find(SjModel.class);

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds the last tapped entry and is only written and read inside the item click handler.
     */
    private SjModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sj;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = 14;
        // Spacing values pass through QMUIDisplayHelper.dp2px with the context, and the first argument matches the
        // grid's span count of 3; change both together.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), spacing), QMUIDisplayHelper.dp2px(getContext(), 23)));
        adapter = new SjAdapter(modelList);
        rv.setAdapter( adapter );
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses the outer adapter field because the listener's own parameter is a
                // wildcard-typed BaseQuickAdapter, while this getItem returns a typed SjModel.
                selectedModel = SjFrament.this.adapter.getItem(position);
                // Passes name, path and id as three separate values rather than the model object.
                TurnBookActivity.start(getContext(),selectedModel.name,selectedModel.path, selectedModel.id);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("确定要删除吗？");
                builder.addAction(
                        "取消",
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(
                                    QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        });
                builder.addAction(
                        0,
                        "删除",
                        2,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(
                                    QMUIDialog dialog, int index) {
                                // The id is read when the button is pressed, from the position
                                // captured at the long press. The row is deleted by primary key,
                                // and then the whole list is queried again instead of one item
                                // being removed locally.
                                long id = SjFrament.this.adapter.getItem(position).id;
                                LitePal.delete(SjModel.class, id);
                                List<SjModel> models = LitePal.order("id desc").find(SjModel.class);
                                SjFrament.this.adapter.setList(models);
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                builder.show();

                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the table again each time the fragment resumes, so rows added or removed while
        // another screen was in front show up here.
        final List<SjModel> models=LitePal.order("id desc").find(SjModel.class);
        adapter.setList(models);
    }


}
