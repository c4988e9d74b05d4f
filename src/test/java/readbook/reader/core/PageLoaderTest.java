/*
 * Checks that PageLoader, which splits text into pages for a TextView and hands them to a
 * callback, returns an empty list for empty or null text. It also checks that text shorter than
 * one page comes back as a single page holding the text unchanged.
 */
package readbook.reader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import readbook.reader.core.util.PageLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {

    /**
     * Each callback call appends one page list. JUnit creates a new instance for every test
     * method, so the list starts empty in each test.
     */
    private final List<List<String>> loaded = new ArrayList<>();

    @Test
    public void emptyOrNullTextGivesNoPages() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        PageLoader loader = new PageLoader();
        // A single looper drain per call is expected to deliver the empty result, with no
        // background wait.
        loader.load(view, "", loaded::add);
        shadowOf(Looper.getMainLooper()).idle();
        loader.load(view, null, loaded::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, loaded.size());
        assertTrue(loaded.get(0).isEmpty());
        assertTrue(loaded.get(1).isEmpty());
    }

    @Test
    public void textShorterThanAPageGivesOnePage() throws InterruptedException {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Laying the view out at 300 by 400 gives the loader a page size to measure against; the
        // result then arrives asynchronously and is polled for.
        view.layout(0, 0, 300, 400);
        new PageLoader().load(view, "A short text.", loaded::add);
        for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Collections.singletonList(Collections.singletonList("A short text.")), loaded);
    }
}
