/*
 * Shows the user's saved novels in a three-column grid and opens the tapped one's title and
 * content in the novel detail screen. The list is reloaded from the database on every resume, so a
 * novel saved in another screen appears when the user comes back.
 */
package zhui.yue.xiaoshuo.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.litepal.LitePal;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.activty.ArticleDetailActivity1;
import zhui.yue.xiaoshuo.adapter.SearchAdapter;
import zhui.yue.xiaoshuo.base.BaseFragment;
import zhui.yue.xiaoshuo.decoration.GridSpacingItemDecoration;
import zhui.yue.xiaoshuo.entity.XsModel;

/**
 * The novels page of the shelf: the user's novels, newest first; a tap opens one.
 */
public class XsFrament extends BaseFragment {

    private SearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xs;
    }

    @Override
    protected void initViews() {
        // initViews runs from onViewCreated, after onCreateView has returned this view, so
        // requireView cannot fail here.
        RecyclerView rv = requireView().findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The span count of 3 must match the layout manager's, or the column offsets are computed
        // for the wrong grid. The values are 14 dp between columns and 23 dp below each row.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 14), QMUIDisplayHelper.dp2px(getContext(), 23)));
        adapter = new SearchAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            XsModel model = adapter.getItem(position);
            ArticleDetailActivity1.start(getContext(), model.title, model.content);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter built in initViews already exists here. Ordering by descending id puts the
        // most recently saved novel first.
        adapter.setList(LitePal.order("id desc").find(XsModel.class));
    }
}
