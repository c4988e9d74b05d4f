/*
 * Splits text into pages and shows them in a RecyclerView. setBuilder must run first: applyBuilder
 * reads the builder's options, installs the layout manager and page snapping, and starts a
 * PageLoader. The PageLoader measures the content against the hidden page_text view and calls
 * onPagesLoaded with the page strings. Taps reported through the adapter either toggle the
 * optional ReaderPanel or move selectedPosition. Every position change ends in getPercent, which
 * updates the progress label and notifies up to three PageChangeListeners.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import readbook.reader.core.R;
import readbook.reader.core.adapter.PageAdapter;
import readbook.reader.core.config.ReaderBuilder;
import readbook.reader.core.config.ReaderTheme;
import readbook.reader.core.listener.PageChangeListener;
import readbook.reader.core.util.ColorUtil;
import readbook.reader.core.util.PageLoader;
import readbook.reader.core.util.PageTouchHelper;

import java.text.DecimalFormat;
import java.util.List;

public class NurReaderView extends RelativeLayout implements PageLoader.Callback, PageTouchHelper.OnPageClickListener {

    private Context context;

    private PageAdapter adapter;

    private RecyclerView recyclerView;

    private PageLoader pageLoader;

    /**
     * Index of the current page in the adapter data; setCurrentIndex and getPercent keep it within
     * the page count.
     */
    private int selectedPosition = 0;

    /**
     * Stays true until the first onPagesLoaded, so a reversed layout is scrolled to page 0 only
     * once.
     */
    private boolean firstLoad = true;

    /**
     * 视图加载器
     */
    private ReaderBuilder builder;

    private TextView titleView;
    private TextView textView;
    private TextView progressView;

    private View loadingView;

    /**
     * All three listeners receive the same position, count and percent. They come from the
     * builder, from the panel, and from setmPageChangeListeners.
     */
    private PageChangeListener progressListener;
    private PageChangeListener bottomProgressListener;
    private PageChangeListener pageChangeListener;

    /**
     * 与阅读面板视图绑定用
     */
    private ReaderPanel panel;

    private ReaderTheme theme;

    /**
     * Swaps which side tap moves forward, taken from the builder.
     */
    private boolean isReversed;

    public NurReaderView(Context context) {
        this(context, null);
    }

    public NurReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NurReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.reader_view, this);
        initViews();
    }

    @Override
    public void onNextClick(View clickedView) {
        // While the panel is showing, a side tap only hides it and does not turn the page.
        if(this.panel != null && this.panel.panelVisible){
            this.panel.togglePanels();
        }else{
            // A target of -1 is ignored by setCurrentIndex, so this does nothing on the first
            // page; a target past the end is clamped to the last page.
            this.setCurrentIndex(isReversed ? this.selectedPosition - 1 : this.selectedPosition + 1);
        }
    }

    @Override
    public void onPagesLoaded(List<String> data) {
        if (adapter != null) {
            if(loadingView.getVisibility() != View.GONE){
                loadingView.setVisibility(View.GONE);
            }

            // The theme is passed along for styling page views. It is null until setTheme runs.
            this.adapter.setData(data, this.theme);

            this.getPercent();
        }

        // Later reloads, such as the repagination in setTheme, skip this scroll.
        if(this.recyclerView != null && this.isReversed && this.firstLoad){
            this.recyclerView.scrollToPosition(0);
        }

        firstLoad = false;

    }

    @Override
    public void onCenterClick(View clickedView) {
        if(this.panel != null){
            this.panel.togglePanels();
        }
    }

    @Override
    public void onPrevClick(View clickedView) {
        if(this.panel != null && this.panel.panelVisible){
            this.panel.togglePanels();
        }else{
            this.setCurrentIndex(isReversed ? this.selectedPosition + 1 : this.selectedPosition - 1);
        }
    }

    public int getSelectPosition() {
        return selectedPosition;
    }

    public void setBuilder(ReaderBuilder builder) {
        this.builder = builder;
        this.applyBuilder();
    }

    protected void setTheme(ReaderTheme theme) {
        this.theme = theme;
        if (theme == null) {
            return;
        }
        float txtSize = theme.getTextSize();
        // A zero text size or color means not set, so the current text view style is kept.
        if (txtSize != 0) {
            this.textView.setTextSize(txtSize);
        }

        int textColor = theme.getTextColor();
        if (textColor != 0) {
            this.textView.setTextColor(textColor);
        }

        // A new text size changes how much fits on a page, so the content is paginated again
        // against textView. This needs builder and pageLoader, which setBuilder creates.
        this.pageLoader.load(this.textView, this.builder.getContent(), this);
    }

    public void scrollToRatio(int offset, int range) {
        List<String> pages = this.adapter.getData();
        if (null == pages) {
            return;
        }
        int total = pages.size();
        if (total <= 0) {
            return;
        }
        // Maps a position within range to a page index. For example, offset 50 of range 100 with
        // 10 pages gives 50/(100/10) = 5. offset equal to range gives 10, which setCurrentIndex
        // clamps to 9.
        int page = (int) ((float) offset / ((float) range / total));
        this.setCurrentIndex(page);
    }

    public void setCurrentIndex(final int position) {
        List<String> pages = this.adapter.getData();
        if (position < 0 || null == pages) {
            return;
        }
        // Clamps to the last index. With empty data this gives -1.
        int left = pages.size() > position ? position : pages.size() - 1;
        // Jumps of more than three pages scroll instantly; shorter moves animate.
        if (Math.abs(this.selectedPosition - left) > 3) {
            this.recyclerView.scrollToPosition(left);
        } else {
            this.recyclerView.smoothScrollToPosition(left);
        }
        this.selectedPosition = left;
        // An instant jump raises no scroll state change, so the progress is reported here.
        getPercent();
    }

    public void setmPageChangeListeners(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    private void getPercent() {
        int pageCount = this.adapter.getItemCount();
        if (pageCount <= 0) {
            return;
        }
        // After repagination shrinks the page count below the stored index, the position falls
        // back to the first page.
        if (this.selectedPosition > pageCount - 1) {
            this.selectedPosition = 0;
        }
        // Integer percent of the one-based page. For example, page index 2 of 7 gives 3*100/7 =
        // 42. The "#.0" format then renders the label "3/7   42.0%".
        int percent = (this.selectedPosition + 1) * 100 / pageCount;
        String progress = (this.selectedPosition + 1) + "/" + pageCount + "   " + (new DecimalFormat("#.0").format(percent)) + "%";
        this.progressView.setText(progress);
        if (this.progressListener != null) {
            this.progressListener.onPageChanged(this.selectedPosition, this.adapter.getItemCount(), percent);
        }

        if(this.bottomProgressListener != null){
            this.bottomProgressListener.onPageChanged(this.selectedPosition, this.adapter.getItemCount(), percent);
        }

        if(this.pageChangeListener != null){
            this.pageChangeListener.onPageChanged(this.selectedPosition, this.adapter.getItemCount(), percent);
        }

    }

    private void initViews() {
        // The background comes from the readerBackground theme attribute until a ReaderTheme
        // overrides it.
        setBackgroundColor(ColorUtil.getAttrColor(context, R.attr.readerBackground));
        ViewGroup pagerBox = findViewById(R.id.pager_box);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.titleView = findViewById(R.id.title);
        this.textView = findViewById(R.id.page_text);
        this.progressView = findViewById(R.id.progress);
        this.loadingView = findViewById(R.id.loading);

        this.adapter = new PageAdapter();
        this.recyclerView.setAdapter(adapter);

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The current page is resynced when the list comes to rest and when a drag starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = NurReaderView.this.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        // Reads the page from the layout manager, so a drag or fling that moves
                        // the list changes selectedPosition without going through setCurrentIndex.
                        selectedPosition = manager.findFirstVisibleItemPosition();
                        getPercent();
                    }
                }
            }
        });
    }

    /**
     * 修改 视图加载器中的 配置信息到本地配置；
     */
    private void applyBuilder() {
        if (builder == null) {
            Log.e("NurReaderView", "builder is null");
            return;
        }
        // The loading view stays visible until onPagesLoaded hides it.
        this.loadingView.setVisibility(View.VISIBLE);

        this.isReversed = this.builder.isReversed();
        this.progressListener = this.builder.getProgressListener();
        this.titleView.setText(this.builder.getTitle());
        this.recyclerView.setLayoutManager(this.builder.getLayoutManager());
        // Page snapping makes scrolls settle on whole pages.
        new PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        // Page tap callbacks arrive through the adapter as onPrevClick, onCenterClick and
        // onNextClick.
        this.adapter.setListener(this);
        this.pageLoader = new PageLoader();
        this.pageLoader.load(this.textView, this.builder.getContent(), this);

        this.panel = this.builder.getPanel();
        // The panel adds its views to this layout and returns itself, so it receives progress
        // updates alongside the other listeners.
        if(this.panel !=null)
            this.bottomProgressListener = this.panel.attachToReader(this, builder);
    }
}
