/*
 * Lays out six catalogue books in a three-column RecyclerView grid 300 pixels wide. It then checks
 * the offsets that GridSpacingItemDecoration(3, 30, 20) gives each child view, comparing them with
 * one expected Rect per column.
 */
package zhui.yue.xiaoshuo.decoration;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhui.yue.xiaoshuo.adapter.ArticleAdapter;
import zhui.yue.xiaoshuo.data.BookRepository;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    @Test
    public void firstMiddleAndLastColumnsShareTheSpacing() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
        rv.setAdapter(new ArticleAdapter(BookRepository.getBookList().subList(0, 6)));
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 2000);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30, 20);
        // Between neighbouring columns the insets add up to 30 (20 + 10, then 10 + 20), and the
        // outer edges get 0. Every item gives up 20 in width, so all three columns stay equally
        // wide, and each gets a bottom inset of 20 and no top inset.
        Rect[] expected = {new Rect(0, 0, 20, 20), new Rect(10, 0, 10, 20), new Rect(20, 0, 0, 20)};
        assertEquals(6, rv.getChildCount());
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, rv.getChildAt(i), rv, new RecyclerView.State());
            // With three columns, i % 3 is the column index, so items 3 to 5 expect the same
            // offsets as items 0 to 2.
            assertEquals("item " + i, expected[i % 3], offsets);
        }
    }
}
