package readbook.reader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.widget.NurReaderView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import readbook.reader.core.config.ReaderBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NurReaderViewTest {

    @Test
    public void setCurrentIndexClampsAtBothEnds() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NurReaderView reader = new NurReaderView(activity);
        activity.setContentView(reader);
        final StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 300; i++) {
            text.append("Line ").append(i).append(" of the book.\n");
        }
        reader.setBuilder(new ReaderBuilder(activity) {
            @Override
            public String getContent() {
                return text.toString();
            }

            @Override
            public String getTitle() {
                return "Book";
            }
        });
        RecyclerView pages = reader.findViewById(R.id.recycler_view);
        for (int i = 0; i < 500 && pages.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int count = pages.getAdapter().getItemCount();
        assertTrue(count > 3);

        reader.setCurrentIndex(2);
        reader.setCurrentIndex(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, reader.getSelectPosition());

        reader.setCurrentIndex(count + 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(count - 1, reader.getSelectPosition());
        assertEquals(count - 1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
