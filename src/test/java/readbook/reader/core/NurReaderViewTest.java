/*
 * Runs the reader widgets under Robolectric with native graphics. The tests check that the page
 * index stays inside the page range, that a menu panel which starts visible is left in place, and
 * that the font-size control draws its thumb even without a thumb size attribute. Pages are built
 * away from the main thread and posted back, so the paging test sleeps and drains the main looper
 * until pages appear.
 */
package readbook.reader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.widget.FontSizeView;
import com.soldavan.readbook.widget.NurReaderView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import readbook.reader.core.config.ReaderBuilder;
import readbook.reader.core.util.MenuPanel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NurReaderViewTest {

    /**
     * Builds an anonymous ReaderBuilder that supplies fixed content and the title "Book", so the
     * view needs no file.
     */
    private static ReaderBuilder book(Activity activity, String content) {
        return new ReaderBuilder(activity) {
            @Override
            public String getContent() {
                return content;
            }

            @Override
            public String getTitle() {
                return "Book";
            }
        };
    }

    @Test
    public void setCurrentIndexClampsAtBothEnds() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NurReaderView reader = new NurReaderView(activity);
        activity.setContentView(reader);
        // Three hundred lines are enough to split into more than three pages, which gives the
        // range checks distinct first, middle and last pages.
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 300; i++) {
            text.append("Line ").append(i).append(" of the book.\n");
        }
        reader.setBuilder(book(activity, text.toString()));
        RecyclerView pages = reader.findViewById(R.id.recycler_view);
        // Polls at most 500 times with 10 ms sleeps, about five seconds, because the adapter stays
        // empty until the background paging result is posted to the main looper.
        for (int i = 0; i < 500 && pages.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int count = pages.getAdapter().getItemCount();
        assertTrue(count > 3);

        reader.setCurrentIndex(2);
        // The assertion below expects a negative request to leave the earlier index 2 selected.
        reader.setCurrentIndex(-1);
        // Two seconds of looper time lets any scroll to the requested page finish before the
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, reader.getSelectPosition());

        // An index past the end must land on the last page, both as the selection and as the first
        // visible row of the page list.
        reader.setCurrentIndex(count + 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(count - 1, reader.getSelectPosition());
        assertEquals(count - 1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void panelThatStartsVisibleIsLeftOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NurReaderView reader = new NurReaderView(activity);
        activity.setContentView(reader);
        ReaderBuilder builder = book(activity, "Text");
        // The instance initializer sets panelVisible on the anonymous MenuPanel before the builder
        // is handed to the reader.
        builder.setPanel(new MenuPanel(activity) {
            {
                panelVisible = true;
            }
        });
        reader.setBuilder(builder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The parents of the title and seek views are taken as the top and bottom panels. A
        // non-zero height shows they were laid out, and a translation of 0 shows they were not
        // slid off screen.
        View top = (View) reader.findViewById(R.id.reader_panel_title).getParent();
        View bottom = (View) reader.findViewById(R.id.reader_panel_seek).getParent();
        assertTrue(top.getHeight() > 0 && bottom.getHeight() > 0);
        assertEquals(0f, top.getTranslationY(), 0.5f);
        assertEquals(0f, bottom.getTranslationY(), 0.5f);
    }

    @Test
    public void fontSizeThumbShowsWithoutThumbSizeAttribute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FontSizeView view = new FontSizeView(activity);
        // The view is not attached to a window, so it is measured and laid out by hand at 400 by
        // 200 before drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // A gray fill means any white pixel can only come from the view's own drawing.
        bitmap.eraseColor(Color.GRAY);
        view.draw(new Canvas(bitmap));
        // Only the thumb is white: the line, ticks and labels are black.
        int white = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                if (bitmap.getPixel(x, y) == Color.WHITE) white++;
            }
        }
        assertTrue(white > 0);
    }
}
