/*
 * Cuts a text into page-sized substrings. It lays the text out as a StaticLayout with the
 * measuring view's paint, inner width and line spacing, then groups lines until the next would
 * pass the view's inner height. load waits for the view to have a size, split reads the view on
 * the calling thread and lays out on a new thread, and deliver posts the result to the main
 * thread. A generation counter, bumped by each load, tells stale results apart.
 */
package readbook.reader.core.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text into pages that fit a measuring TextView. The split runs on a worker thread; the
 * pages come back on the main thread. Only the newest load calls back.
 */
public class PageLoader {

    public interface Callback {
        void onPagesLoaded(List<String> pages);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is read and written only on the main thread (load and the posted runnables), so load
     * must be called there.
     */
    private int generation;

    public void load(final TextView measuringView, final String text, final Callback callback) {
        // The counter is bumped before any early return, so even an empty text makes earlier loads
        // outdated.
        final int current = ++generation;
        if (text == null || text.isEmpty()) {
            // A null or empty text gives an empty page list. It is still posted, so the callback
            // always arrives on a later main-thread turn.
            deliver(current, new ArrayList<String>(), callback);
            return;
        }
        // If the view already has a size, the split starts now. Otherwise it waits for the first
        // layout that gives a positive size.
        if (measuringView.getWidth() > 0 && measuringView.getHeight() > 0) {
            split(current, measuringView, text, callback);
            return;
        }
        measuringView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts with a zero width or height keep the listener waiting.
                if (right - left <= 0 || bottom - top <= 0) {
                    return;
                }
                // The listener is removed before the generation check, so an outdated listener is
                // also dropped and never splits later.
                v.removeOnLayoutChangeListener(this);
                if (current == generation) {
                    split(current, measuringView, text, callback);
                }
            }
        });
    }

    private void split(final int current, TextView view, final String text, final Callback callback) {
        // Everything the worker needs is copied from the view here, and the worker touches no
        // view. Copying the paint keeps later changes to the view's paint out of the layout.
        final TextPaint paint = new TextPaint(view.getPaint());
        // This is the inner width, held to at least 1 because StaticLayout needs a positive width.
        // For example, a 1080px view with 48px padding on each side gives 984.
        final int width = Math.max(1, view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight());
        final int height = Math.max(1, view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());
        final float spacingMult = view.getLineSpacingMultiplier();
        final float spacingAdd = view.getLineSpacingExtra();
        // isFallbackLineSpacing exists only from API 28 onward.
        final boolean fallbackSpacing = Build.VERSION.SDK_INT >= 28 && view.isFallbackLineSpacing();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Layout layout = makeLayout(text, paint, width, spacingMult, spacingAdd, fallbackSpacing);
                List<String> pages = new ArrayList<>();
                int lineCount = layout.getLineCount();
                int first = 0;
                while (first < lineCount) {
                    int top = layout.getLineTop(first);
                    int last = first;
                    while (last + 1 < lineCount && layout.getLineBottom(last + 1) - top <= height) {
                        last++;
                    }
                    // A trailing empty line (text ending in a line break) makes no page of its own.
                    if (layout.getLineStart(first) < layout.getLineEnd(last)) {
                        // Line start and end are char offsets into text, so each page keeps the
                        // original characters, line breaks included.
                        pages.add(text.substring(layout.getLineStart(first), layout.getLineEnd(last)));
                    }
                    first = last + 1;
                }
                deliver(current, pages, callback);
            }
        }, "PageLoader").start();
    }

    /**
     * Lays the text out as the pages show it: simple line breaking and no font padding (the
     * page layouts set the same), so a page's lines break the same way on the page.
     */
    @SuppressWarnings("deprecation")
    private static Layout makeLayout(String text, TextPaint paint, int width, float spacingMult,
                                     float spacingAdd, boolean fallbackSpacing) {
        // Before API 23 there is no Builder. The constructor's last argument, includePad, is false
        // here as in the builder below.
        if (Build.VERSION.SDK_INT < 23) {
            return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false);
        }
        // setLineSpacing takes the extra spacing first and the multiplier second, the reverse of
        // the constructor's order.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(false)
                .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        if (Build.VERSION.SDK_INT >= 28) {
            builder.setUseLineSpacingFromFallbacks(fallbackSpacing);
        }
        return builder.build();
    }

    private void deliver(final int current, final List<String> pages, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runs on the main thread, so it compares against the newest generation, and
                // pages from an older load are dropped.
                if (current == generation) {
                    callback.onPagesLoaded(pages);
                }
            }
        });
    }
}
