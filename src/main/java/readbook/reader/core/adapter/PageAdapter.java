/*
 * Shows a list of page strings in a RecyclerView, one TextView inflated from reader_page_item per
 * item. setData replaces the pages and theme and rebinds everything. onBindViewHolder applies the
 * theme's non-zero size and colour and attaches the shared PageTouchHelper, so pages bound before
 * a setListener call keep the old helper until they are rebound.
 */
package readbook.reader.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import readbook.reader.core.R;
import readbook.reader.core.config.ReaderTheme;
import readbook.reader.core.util.PageTouchHelper;

/**
 * The pages of a book, one full-size text view each; taps on a page go through PageTouchHelper.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {

    private List<String> data;
    private ReaderTheme theme;
    private PageTouchHelper touchHelper;

    public void setData(List<String> data, ReaderTheme theme) {
        // A null list becomes an empty one, so after the first call getItemCount and
        // onBindViewHolder never see null.
        this.data = data != null ? data : new ArrayList<String>();
        this.theme = theme;
        notifyDataSetChanged();
    }

    /**
     * @return the pages, or null before the first setData
     */
    public List<String> getData() {
        return data;
    }

    public void setListener(PageTouchHelper.OnPageClickListener listener) {
        // One helper is shared by every page. A null listener clears it, and pages bound after
        // that get no touch listener.
        this.touchHelper = listener != null ? new PageTouchHelper(listener) : null;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_page_item, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        TextView textView = holder.textView;
        textView.setText(data.get(position));
        // Zero is ReaderTheme's "not set", so the view keeps whatever size and colour it had,
        // which for a recycled view can be the one an earlier bind gave it.
        if (theme != null && theme.getTextSize() != 0) {
            textView.setTextSize(theme.getTextSize());
        }
        if (theme != null && theme.getTextColor() != 0) {
            textView.setTextColor(theme.getTextColor());
        }
        // This is set on every bind because a recycled holder may still carry the helper from
        // before the last setListener.
        textView.setOnTouchListener(touchHelper);
    }

    @Override
    public int getItemCount() {
        // The count is 0 before the first setData, while data is still null.
        return data != null ? data.size() : 0;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        PageHolder(View itemView) {
            super(itemView);
            // The root of the item layout must itself be a TextView, or this cast fails.
            textView = (TextView) itemView;
        }
    }
}
