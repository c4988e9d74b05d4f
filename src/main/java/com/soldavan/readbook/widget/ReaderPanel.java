/*
 * Base for overlay panels at the top and bottom of a NurReaderView. attachToReader stores the
 * reader and builder, asks the subclass for two views, and pins them to the parent's top and
 * bottom. After layout it records their heights and slides both off-screen. togglePanels then
 * animates both in or out together and flips panelVisible. seekToOffset forwards a position within
 * a range to the reader, and applyTheme pushes colors and the theme to it; both do nothing until
 * attachToReader has run.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import readbook.reader.core.config.ReaderBuilder;
import readbook.reader.core.config.ReaderTheme;
import readbook.reader.core.listener.PageChangeListener;
import readbook.reader.core.util.AnimUtil;

/**
 *【以实体类形式】自定义的【阅读面板】,也可以随便加布局。
 *
 * 提供了只能继承且必须实现一些基础方法。
 *
 * <ul>
 *     <li>{@link #createTopView(ViewGroup)}</li>
 *     <li>{@link #createBottomView(ViewGroup)}</li>
 *     <li>{@link #seekToOffset(int, int)}</li>
 * </ul>
 */
public abstract class ReaderPanel implements PageChangeListener {

    /**
     * Starts hidden.
     */
    protected boolean panelVisible = false;

    public boolean enabled = false;

    /**
     * Measured after layout. topHeight is also the offset used to hide the top panel.
     */
    private int topHeight;
    private int bottomHeight;

    private NurReaderView readerView;

    private ReaderBuilder builder;

    private ReaderTheme theme;

    public final LayoutInflater inflater;
    public final Context context;

    private View topView;

    private View bottomView;

    public ReaderPanel(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 创建并添加【上面板】和【下面板】视图到{@link NurReaderView}上
     */
    private void attachPanels(){
        // Both views are added to the reader; positionPanelsOffscreen then hides them.
        this.bottomView = createBottomView(this.readerView);

        // The bottom view is created first but added last, so it is drawn above the top view where
        // they overlap.
        this.topView = createTopView(this.readerView);
        applyLayoutRule(RelativeLayout.ALIGN_PARENT_TOP, this.topView);
        this.readerView.addView(this.topView);

        applyLayoutRule(RelativeLayout.ALIGN_PARENT_BOTTOM, this.bottomView);
        this.readerView.addView(this.bottomView);

        // Posted so it runs after the pending layout. Read right away, both heights would still be
        // 0.
        this.readerView.post(this::positionPanelsOffscreen);

        // Runs before the posted positioning, so subclasses see views that are added but not yet
        // measured or hidden.
        onPanelsReady();
    }

    /**
     * 将面板定位到初始屏幕外位置。
     */
    private void positionPanelsOffscreen(){
        this.bottomHeight = this.bottomView.getHeight();
        this.topHeight = this.topView.getHeight();

        // A panel that starts visible stays in place; the heights are still kept for its first hide.
        if(this.panelVisible) return;

        // The top view is aligned to the parent top, so an absolute Y of -height hides it. The
        // bottom view is shifted relative to its laid-out place.
        this.topView.setY(-topHeight);
        // The top panel is moved up by its height, the bottom one down by its height.
        this.bottomView.setTranslationY(bottomHeight);
    }

    /**
     * 根据面板当前的可见性状态设置面板的动画。
     */
    private void animatePanels(){
        // The bottom height is re-read on each toggle, while the top height stays as first
        // measured.
        int height = this.bottomView.getHeight();
        this.bottomHeight = height;

        int bottomStart = height;
        int bottomEnd = 0;

        int topStart = -this.topHeight;
        int topEnd = 0;

        // When visible, both panels slide out; otherwise they slide in. For example, a hidden
        // bottom panel of height 120 moves from 120 to 0.
        if(this.panelVisible){
            bottomStart = 0;
            bottomEnd = height;

            topStart = 0;
            topEnd = -this.topHeight;
        }

        AnimUtil.animateY(this.topView, topStart, topEnd);
        AnimUtil.animateY(this.bottomView, bottomStart, bottomEnd);

        // The flag flips as soon as the animation starts, so the next toggle uses the new state's
        // start and end positions.
        panelVisible = !this.panelVisible;
    }

    private void applyLayoutRule(int verb, View view){
        // Replaces whatever layout params the subclass set with full width and content height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(verb);
        view.setLayoutParams(params);
    }

    /**
     * 创建自定义的[上面板]视图，添加在{@link NurReaderView}上，布局参数会被替换为RelativeLayout.LayoutParams。
     */
    public abstract View createTopView(ViewGroup parent);

    /**
     * 创建自定义的[下面板]视图，添加在{@link NurReaderView}上，布局参数会被替换为RelativeLayout.LayoutParams。
     */
    public abstract View createBottomView(ViewGroup parent);

    /**
     * 面板创建完成时的回调
     */
    public abstract void onPanelsReady();

    public String getTitle(){
        return this.builder != null ? this.builder.getTitle() : "";
    }

    /**
     * 将进度映射到阅读内容的位置。
     */
    public void seekToOffset(int offset, int range) {
        // Before attachToReader this is a no-op.
        if(this.readerView != null)
            this.readerView.scrollToRatio(offset, range);
    }

    protected PageChangeListener attachToReader(NurReaderView reader, ReaderBuilder builder) {
        // Returning null leaves the reader without a bottom progress listener.
        if(reader == null) return null;

        this.readerView = reader;
        this.builder = builder;

        attachPanels();

        return this;
    }

    public void applyTheme(ReaderTheme theme) {
        this.theme = theme;
        // The theme is stored even before attaching, but it is applied only when a reader is
        // present.
        if(theme == null || this.readerView == null) return;
        int bgColor = theme.getBackgroundColor();
        int menuBgColor = this.theme.getMenuBackgroundColor();

        // Zero means not set for either color.
        if(menuBgColor != 0){
            this.topView.setBackgroundColor(menuBgColor);
            this.bottomView.setBackgroundColor(menuBgColor);
        }
        if(bgColor != 0){
            this.readerView.setBackgroundColor(bgColor);
        }

        // The reader stores the theme and repaginates, since the text size may have changed.
        this.readerView.setTheme(this.theme);
    }

    protected void togglePanels(){
        // Posted to the reader's message queue, so the animation runs after any pending layout.
        this.readerView.post(this::animatePanels);
    }
}
