/*
 * Insets every grid cell so that each gap between columns is exactly horizontalSpacing, with the
 * outer edges left flush. Each column gives up close to the same share of width, and every cell
 * gets verticalSpacing added below it.
 */
package zhui.yue.xiaoshuo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * horizontalSpacing between columns (none at the edges, widths kept equal); verticalSpacing below each item.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is not bound to an adapter position, for example while it is being removed,
        // reports a negative position and gets no offsets.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Assumes every item spans one column. With spanCount 3 and spacing 14, columns get
        // left/right 0/10, 4/5 and 9/0, so each inner gap is 10+4 = 5+9 = 14 and the columns lose
        // 10, 9 and 9 pixels.
        int column = position % spanCount;
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.top = 0;
        outRect.bottom = verticalSpacing;
    }
}
