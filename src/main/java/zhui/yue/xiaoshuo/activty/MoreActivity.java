package zhui.yue.xiaoshuo.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.a.a.a.a.c.d_2;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.adapter.BookListAdapter;
import zhui.yue.xiaoshuo.data.BookRepository;
import zhui.yue.xiaoshuo.decoration.GridSpacingItemDecoration;
import zhui.yue.xiaoshuo.entity.DataModel;

/**
 * Grid of 45 books chosen by the "type" and "clikcs" extras, which select a slice of the shared
 * book list.
 */
public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private BookListAdapter adapter;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {

        topbar.q(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClicked);
        // Three columns with 14 dp spacing between items.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.k(new GridSpacingItemDecoration(3, g.e.a.p.e_2.a(mContext, 14), g.e.a.p.e_2.a(mContext, 14)));
        // Default list, the same as clickAction 1; it stays when neither switch matches.
        adapter = new BookListAdapter(BookRepository.getBookList().subList(200, 245));
        rv.setAdapter(adapter);


        // The extra key is spelled "clikcs"; callers must use that exact key.
        int clickAction = getIntent().getIntExtra("clikcs", 0);
        int type = getIntent().getIntExtra("type", 0);
        // Entries 5 and 6 depend on the category type; the other entries do not.
        switch (type) {
            case 1:
                switch (clickAction) {
                    case 5:
                        topbar.u("更多全部人气");
                        adapter.M(BookRepository.getBookList().subList(380, 425));
                        break;
                    case 6:
                        topbar.u("更多全部精品");
                        adapter.M(BookRepository.getBookList().subList(425, 470));
                        break;
                }
                break;
            case 2:
                switch (clickAction) {
                    case 5:
                        topbar.u("更多玄幻人气");
                        adapter.M(BookRepository.getBookList().subList(470, 515));
                        break;
                    case 6:
                        topbar.u("更多玄幻精品");
                        adapter.M(BookRepository.getBookList().subList(515, 560));
                        break;
                }
                break;
            case 3:
                switch (clickAction) {
                    case 5:
                        topbar.u("更多奇幻人气");
                        adapter.M(BookRepository.getBookList().subList(560, 605));
                        break;
                    case 6:
                        topbar.u("更多奇幻精品");
                        adapter.M(BookRepository.getBookList().subList(605, 650));
                        break;
                }
                break;
            case 4:
                switch (clickAction) {
                    case 5:
                        topbar.u("更多武侠人气");
                        adapter.M(BookRepository.getBookList().subList(650, 695));
                        break;
                    case 6:
                        topbar.u("更多武侠精品");
                        adapter.M(BookRepository.getBookList().subList(695, 740));
                        break;
                }
                break;
            case 5:
                switch (clickAction) {
                    case 5:
                        topbar.u("更多仙侠人气");
                        adapter.M(BookRepository.getBookList().subList(740, 785));
                        break;
                    case 6:
                        topbar.u("更多仙侠精品");
                        adapter.M(BookRepository.getBookList().subList(785, 830));
                        break;
                }
                break;
        }

        // This runs after the type switch, so for actions 1 to 4 and 7 the title and list here
        // replace any set above.
        switch (clickAction) {
            case 1:
                topbar.u("排行榜");
                adapter.M(BookRepository.getBookList().subList(200, 245));
                break;
            case 2:
                topbar.u("话题");
                adapter.M(BookRepository.getBookList().subList(245, 290));
                break;
            case 3:
                topbar.u("完本");
                adapter.M(BookRepository.getBookList().subList(290, 335));
                break;
            case 4:
                topbar.u("优质");
                adapter.M(BookRepository.getBookList().subList(335, 380));
                break;
            case 7:
                topbar.u("更多精选");
                // This slice is 60 items, not 45, and the list must hold at least 905 entries or
                // subList throws.
                adapter.M(BookRepository.getBookList().subList(845, 905));
                break;
        }

        adapter.R(new d_2() {
            @Override
            public void c(g.a.a.a.a.a<?, ?> adapter, View view, int position) {
                // Reads from the field adapter, not the callback parameter of the same name; -1 is
                // passed through as the detail screen's third argument.
                DataModel data = (DataModel) MoreActivity.this.adapter.x(position);
                ArticleDetailActivity.start(MoreActivity.this.mContext, data, -1);
            }
        });
    }
}
