/*
 * Keeps what a reader needs besides its text: subclasses supply the content and title, and this
 * class holds the page direction, the panel and the progress listener. getLayoutManager builds a
 * new horizontal LinearLayoutManager on each call.
 */
package readbook.reader.core.config;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldavan.readbook.widget.ReaderPanel;

import readbook.reader.core.listener.PageChangeListener;

/**
 * What a NurReaderView shows: the book's text and title, the page direction, the panel and a
 * progress listener.
 */
public abstract class ReaderBuilder {

    private final Context context;
    private boolean reversed;
    private PageChangeListener progressListener;
    private ReaderPanel panel;

    public ReaderBuilder(Context context) {
        this.context = context;
    }

    public abstract String getContent();

    public abstract String getTitle();

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isReversed() {
        return reversed;
    }

    public PageChangeListener getProgressListener() {
        return progressListener;
    }

    public void setPanel(ReaderPanel panel) {
        this.panel = panel;
    }

    public ReaderPanel getPanel() {
        return panel;
    }

    public LinearLayoutManager getLayoutManager() {
        // reversed is read at call time, so setReversed must come first to take effect. True lays
        // the pages out from the far end.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reversed);
    }
}
