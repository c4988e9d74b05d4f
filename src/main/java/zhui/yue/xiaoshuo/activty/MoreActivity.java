/*
 * Lists slices of BookRepository's book list in a three-column grid and opens a tapped book in
 * ArticleDetailActivity. initData starts with books 200 to 244, then reads the "clikcs" and "type"
 * extras. Entries 5 and 6 pick a per-category slice and title, and entries 1 to 4 and 7 pick a
 * fixed one. Combinations not listed keep the first slice and the layout's title.
 */
package zhui.yue.xiaoshuo.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.adapter.BookListAdapter;
import zhui.yue.xiaoshuo.data.BookRepository;
import zhui.yue.xiaoshuo.decoration.GridSpacingItemDecoration;
import zhui.yue.xiaoshuo.entity.DataModel;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in initData; setList replaces its contents once the extras are read.
     */
    private BookListAdapter adapter;

    /**
     * The top bar's back button only closes this screen.
     */
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {

        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClicked);
        rv.setLayoutManager(new GridLayoutManager(activityContext, 3));
        // Passes the span count 3 and two spacings of 14 dp, converted to pixels for this context.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(activityContext, 14), QMUIDisplayHelper.dp2px(activityContext, 14)));
        // subList end indices are exclusive, so 200 to 245 is 45 books. The repository list must
        // hold at least 905 entries for every case below, or subList throws
        // IndexOutOfBoundsException.
        adapter = new BookListAdapter(BookRepository.getBookList().subList(200, 245));
        rv.setAdapter(adapter);


        // Both extras default to 0 when absent, which matches no case below and keeps the first
        // slice.
        int clickAction = getIntent().getIntExtra("clikcs", 0);
        int type = getIntent().getIntExtra("type", 0);
        // Entries 5 and 6 depend on the category type; the other entries do not.
        switch (type) {
            case 1:
                switch (clickAction) {
                    case 5:
                        topbar.setTitle("更多全部人气");
                        adapter.setList(BookRepository.getBookList().subList(380, 425));
                        break;
                    case 6:
                        topbar.setTitle("更多全部精品");
                        adapter.setList(BookRepository.getBookList().subList(425, 470));
                        break;
                }
                break;
            case 2:
                switch (clickAction) {
                    case 5:
                        topbar.setTitle("更多玄幻人气");
                        adapter.setList(BookRepository.getBookList().subList(470, 515));
                        break;
                    case 6:
                        topbar.setTitle("更多玄幻精品");
                        adapter.setList(BookRepository.getBookList().subList(515, 560));
                        break;
                }
                break;
            case 3:
                switch (clickAction) {
                    case 5:
                        topbar.setTitle("更多奇幻人气");
                        adapter.setList(BookRepository.getBookList().subList(560, 605));
                        break;
                    case 6:
                        topbar.setTitle("更多奇幻精品");
                        adapter.setList(BookRepository.getBookList().subList(605, 650));
                        break;
                }
                break;
            case 4:
                switch (clickAction) {
                    case 5:
                        topbar.setTitle("更多武侠人气");
                        adapter.setList(BookRepository.getBookList().subList(650, 695));
                        break;
                    case 6:
                        topbar.setTitle("更多武侠精品");
                        adapter.setList(BookRepository.getBookList().subList(695, 740));
                        break;
                }
                break;
            case 5:
                switch (clickAction) {
                    case 5:
                        topbar.setTitle("更多仙侠人气");
                        adapter.setList(BookRepository.getBookList().subList(740, 785));
                        break;
                    case 6:
                        topbar.setTitle("更多仙侠精品");
                        adapter.setList(BookRepository.getBookList().subList(785, 830));
                        break;
                }
                break;
        }

        // Checked after the type switch, so these entries apply whatever the type. Entry 7 is the
        // only 60-book slice, 845 to 904; the others hold 45.
        switch (clickAction) {
            case 1:
                topbar.setTitle("排行榜");
                adapter.setList(BookRepository.getBookList().subList(200, 245));
                break;
            case 2:
                topbar.setTitle("话题");
                adapter.setList(BookRepository.getBookList().subList(245, 290));
                break;
            case 3:
                topbar.setTitle("完本");
                adapter.setList(BookRepository.getBookList().subList(290, 335));
                break;
            case 4:
                topbar.setTitle("优质");
                adapter.setList(BookRepository.getBookList().subList(335, 380));
                break;
            case 7:
                topbar.setTitle("更多精选");
                adapter.setList(BookRepository.getBookList().subList(845, 905));
                break;
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses the field rather than the listener's adapter parameter, which shadows it
                // and has wildcard types, so getItem returns a DataModel directly.
                DataModel data = MoreActivity.this.adapter.getItem(position);
                ArticleDetailActivity.start(MoreActivity.this.activityContext, data, -1);
            }
        });
    }
}
