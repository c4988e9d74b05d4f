/*
 * Builds a discovery tab with a horizontal row of categories, a three-column grid of fifteen
 * books, a search button and a more button. Search opens SearchActivity directly. The other three
 * actions only record what was tapped in fields and then call showAdOrProceed, and the recorded
 * choice is carried out in proceedAfterAd. That hook checks the fields in a fixed order (category
 * image, then more button, then book), starts the matching activity, and resets the two int
 * markers to -1.
 */
package zhui.yue.xiaoshuo.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.activty.ArticleDetailActivity;
import zhui.yue.xiaoshuo.activty.MoreActivity;
import zhui.yue.xiaoshuo.activty.SearchActivity;
import zhui.yue.xiaoshuo.ad.AdFragment;
import zhui.yue.xiaoshuo.adapter.ArticleAdapter;
import zhui.yue.xiaoshuo.adapter.CategoryAdapter;
import zhui.yue.xiaoshuo.data.BookRepository;
import zhui.yue.xiaoshuo.decoration.GridSpacingItemDecoration;
import zhui.yue.xiaoshuo.entity.DataModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.more_btn1)
    QMUIAlphaTextView more_btn;
    @BindView(R.id.sousuo_btn)
    QMUIAlphaImageButton sousuo_btn;

    private DataModel selectedArticle;
    private DataModel selectedCategory;
    private CategoryAdapter categoryAdapter;
    private ArticleAdapter articleAdapter;
    /**
     * A value of -1 means no category image is pending; otherwise the value is 0, 1 or 2 for img1,
     * img2 or img3 of selectedCategory.
     */
    private int clickedImageIndex = -1;
    /**
     * Set to the more button's view id when it is tapped; any value other than -1 means the more
     * screen is pending.
     */
    private int moreButtonId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(DataModel.getCategories());
        rv.setAdapter(categoryAdapter);

        categoryAdapter.addChildClickViewIds(R.id.img1,R.id.img2,R.id.img3);//点击某个控件
        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                selectedCategory = categoryAdapter.getItem(position);
                clickedImageIndex = view.getId();
                // Only the three image ids are registered for child clicks, so one of the three
                // cases matches. An id outside them would leave the raw view id here, which still
                // counts as pending.
                switch (clickedImageIndex) {
                    case R.id.img1:
                        clickedImageIndex = 0;
                        break;
                    case R.id.img2:
                        clickedImageIndex = 1;
                        break;
                    case R.id.img3:
                        clickedImageIndex = 2;
                        break;
                    default:
                        break;
                }
                showAdOrProceed();
            }
        });
        sousuo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), SearchActivity.class);
                startActivity(i);
            }
        });

        rv1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = 14;
        rv1.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), spacing), QMUIDisplayHelper.dp2px(getContext(), 17)));
        // Shows the items at indexes 830 to 844 (15 items); getBookList must return at least 845
        // entries or subList throws.
        articleAdapter = new ArticleAdapter(BookRepository.getBookList().subList(830, 845));
        rv1.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Records the book, which is opened only if no category image and no more button
                // is pending when proceedAfterAd runs.
                selectedArticle = articleAdapter.getItem(position);
                showAdOrProceed();
            }
        });
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreButtonId = view.getId();
                showAdOrProceed();
            }
        });
    }

    @Override
    protected void proceedAfterAd() {
        // Posting to rv's queue runs the launch on the main thread after the current message has
        // finished.
        rv.post(new Runnable() {
            @Override
            public void run() {
                // A pending category image wins over the more button, and the more button wins
                // over a book selection.
                if (clickedImageIndex != -1) {
                    ArticleDetailActivity.start(getContext(), selectedCategory, clickedImageIndex);
                } else if (moreButtonId != -1) {
                    Intent intent = new Intent(getContext(), MoreActivity.class);
                    // The key and value are passed exactly as written, so the receiving activity
                    // must use the same key spelling.
                    intent.putExtra("clikcs", 7);
                    startActivity(intent);
                } else if (selectedArticle != null) {
                    // Passes -1 in the slot where the category path passes 0 to 2.
                    ArticleDetailActivity.start(getContext(), selectedArticle, -1);
                }
                // Only the int markers are reset. selectedArticle keeps its last value, so a later
                // hook call with no marker set opens that book again.
                clickedImageIndex = -1;
                moreButtonId = -1;
            }
        });
    }
}
