/*
 * Exercises the paged text reader in TurnBookActivity with a generated 400-line book saved through
 * LitePal. openBook writes the file, saves an SjModel so it gets an id, opens the activity with
 * path, title and id, and waits until the page adapter holds pages. Each page is a TextView in a
 * RecyclerView. Tests tap pages or panel controls with synthetic touches, then let two seconds of
 * looper time pass so scrolls and animations end. Assertions cover the selected page, the progress
 * text, the panel position and the stored reading position.
 */
package zhui.yue.xiaoshuo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.widget.NurReaderView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import readbook.reader.core.R;
import readbook.reader.core.adapter.PageAdapter;
import zhui.yue.xiaoshuo.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TurnBookActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String text;
    private SjModel book;
    private NurReaderView reader;
    private RecyclerView pages;

    @Before
    public void openBook() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Numbered lines of known content, long enough for several pages. They are kept in text so
        // the joined pages can be compared with them.
        for (int i = 1; i <= 400; i++) {
            sb.append("Line ").append(i).append(" of the test book.\n");
        }
        text = sb.toString();
        File file = folder.newFile("book.txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        book = new SjModel();
        book.name = "book";
        book.path = file.getPath();
        // save assigns book.id, which the intent passes on and seekBarJumpsToThatPart uses to read
        // back the stored position.
        book.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnBookActivity.class)
                .putExtra("path", book.path).putExtra("title", book.name).putExtra("id", book.id);
        TurnBookActivity activity = Robolectric.buildActivity(TurnBookActivity.class, intent).setup().get();
        reader = activity.nurReaderView;
        pages = reader.findViewById(R.id.recycler_view);
        waitForPages(0);
    }

    private void waitForPages(int oldCount) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 s. The sleep gives other threads time
        // and idling runs what they posted. The wait ends once the count differs from oldCount, so
        // callers pass the count they expect to change. A timeout only falls through to settle,
        // and the assertions catch it.
        for (int i = 0; i < 500 && pages.getAdapter().getItemCount() == oldCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int count() {
        return pages.getAdapter().getItemCount();
    }

    private TextView shownPage() {
        return (TextView) pages.getLayoutManager().findViewByPosition(reader.getSelectPosition());
    }

    private String progressText() {
        return ((TextView) reader.findViewById(R.id.progress)).getText().toString();
    }

    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Down and up at the same point 50 ms apart make a tap, not a swipe, at the vertical
        // middle of the view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the shown page at a fraction of its width, then lets the scroll and animations end. */
    private void tapPage(float fraction) {
        View page = shownPage();
        touch(page, page.getWidth() * fraction);
        settle();
    }

    private View topPanel() {
        return (View) reader.findViewById(R.id.reader_panel_title).getParent();
    }

    @Test
    public void textIsSplitIntoPagesThatFit() {
        int n = count();
        assertTrue(n > 4);
        // Joining every page gives back the whole text, so the split neither drops nor repeats
        // characters.
        assertEquals(text, String.join("", ((PageAdapter) pages.getAdapter()).getData()));
        TextView page = shownPage();
        Layout layout = page.getLayout();
        // bottom is the lower edge of the line holding the last character, measured from the top
        // of the text area.
        int bottom = layout.getLineBottom(layout.getLineForOffset(page.getText().length() - 1));
        int room = page.getHeight() - page.getCompoundPaddingTop() - page.getCompoundPaddingBottom();
        // The page's lines fit, and one more line would not.
        assertTrue(bottom <= room);
        assertTrue(bottom + page.getLineHeight() > room);
        // Progress starts with page/count and three spaces, for example "1/12   " on the first of
        // 12 pages.
        assertTrue(progressText(), progressText().startsWith("1/" + n + "   "));
    }

    @Test
    public void sideTapsTurnPages() {
        int n = count();
        // A tap at 0.9 of the width moves forward one page, and a tap at 0.1 moves back one.
        tapPage(0.9f);
        assertEquals(1, reader.getSelectPosition());
        assertTrue(progressText(), progressText().startsWith("2/" + n + "   "));
        tapPage(0.1f);
        assertEquals(0, reader.getSelectPosition());
        assertTrue(progressText(), progressText().startsWith("1/" + n + "   "));
    }

    @Test
    public void centerTapTogglesPanelAndSideTapOnlyHidesIt() {
        View top = topPanel();
        // Hidden means shifted up by its own height, just off the top of the screen.
        assertEquals(-top.getHeight(), top.getTranslationY(), 0.5f);
        tapPage(0.5f);
        assertEquals(0f, top.getTranslationY(), 0.5f);
        tapPage(0.5f);
        assertEquals(-top.getHeight(), top.getTranslationY(), 0.5f);

        // Opens the panel again, then checks that a side tap only hides it and leaves the page at
        // 0.
        tapPage(0.5f);
        tapPage(0.9f);
        assertEquals(-top.getHeight(), top.getTranslationY(), 0.5f);
        assertEquals(0, reader.getSelectPosition());
    }

    @Test
    public void seekBarJumpsToThatPart() {
        SeekBar seek = reader.findViewById(R.id.reader_panel_seek);
        assertEquals(count(), seek.getMax());
        touch(seek, seek.getWidth() * 0.75f);
        settle();
        // Capped because the bar's max equals the page count, one above the last index. With 12
        // pages, max is 12 and the last index is 11.
        int target = Math.min(seek.getProgress(), count() - 1);
        assertTrue(target > 3);
        assertEquals(target, reader.getSelectPosition());
        assertEquals(target, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(progressText(), progressText().startsWith((target + 1) + "/" + count() + "   "));
        // The chosen page is also stored as the book's num in the database.
        assertEquals(target, LitePal.find(SjModel.class, book.id).num);
    }

    @Test
    public void fontSizeStepResplitsTheBook() throws InterruptedException {
        int before = count();
        View fontSize = reader.findViewById(R.id.reader_panel_font_size);
        // Touching the right edge of the font size control steps the size up. The test waits for
        // the page count to change, since a larger font needs more pages, and expects 24sp after
        // one step.
        touch(fontSize, fontSize.getWidth() - 1);
        waitForPages(before);
        assertTrue(count() > before);
        float px24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                reader.getResources().getDisplayMetrics());
        assertEquals(px24, shownPage().getTextSize(), 0.5f);
    }
}
