/*
 * Searches books by text and shows the results in a three-column grid. Pressing the keyboard's
 * search action runs BookRepository.search on the edit text and replaces the adapter's list.
 * Tapping a result stores it in selectedModel and calls showAdOrProceed. proceedAfterAd later
 * opens ArticleDetailActivity1 with that book's title and content, then clears the selection.
 * Views are looked up through findCachedView, which remembers each findViewById result.
 */
package zhui.yue.xiaoshuo.activty;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.adapter.SearchAdapter;
import zhui.yue.xiaoshuo.data.BookRepository;
import zhui.yue.xiaoshuo.entity.XsModel;

public final class SearchActivity extends AdActivity {
    /**
     * Created lazily on the first findCachedView call and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private SearchAdapter adapter = new SearchAdapter();
    /**
     * Holds the tapped book between the tap and proceedAfterAd; it is null when nothing is
     * pending.
     */
    private XsModel selectedModel;

    public final SearchAdapter getAdapter() {
        return this.adapter;
    }

    public final XsModel getSelectedModel() {
        return this.selectedModel;
    }

    public final void setSelectedModel(XsModel xsModel) {
        this.selectedModel = xsModel;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchActivity.this.finish();
            }
        });
        RecyclerView rv = (RecyclerView) findCachedView(R.id.recyclerView);
        rv.setLayoutManager(new GridLayoutManager(this.activityContext, 3));
        rv.setAdapter(this.adapter);
        // The empty layout shows whenever the list is empty, including before the first search.
        this.adapter.setEmptyView(R.layout.empty_uibook);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SearchActivity.this.setSelectedModel(SearchActivity.this.getAdapter().getItem(position));
                SearchActivity.this.showAdOrProceed();
            }
        });
        ((EditText) findCachedView(R.id.searchEdit)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                List<XsModel> models;
                // Other editor actions are ignored here and left to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                EditText search = (EditText) SearchActivity.this.findCachedView(R.id.searchEdit);
                models = BookRepository.search(search.getText().toString());
                SearchActivity.this.getAdapter().setList(models);
                // Returns false even after searching, so the action is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    protected void proceedAfterAd() {
        super.proceedAfterAd();
        ((RecyclerView) findCachedView(R.id.recyclerView)).post(new Runnable() {
            @Override
            public final void run() {
                XsModel selectedModel = SearchActivity.this.getSelectedModel();
                if (selectedModel != null) {
                    ArticleDetailActivity1.start(SearchActivity.this.activityContext, selectedModel.title, selectedModel.content);
                }
                // Clearing the selection after use means a later proceedAfterAd without a new tap
                // opens nothing.
                SearchActivity.this.setSelectedModel(null);
            }
        });
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        // A null lookup result is stored too, but get then returns null again, so a missing id is
        // looked up afresh on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
