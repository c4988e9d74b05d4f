package zhui.yue.xiaoshuo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the tests: the server stand-in, running the main looper, the texts on a screen.
 */
public final class TestSupport {

    private static String serverUrl;

    /**
     * Starts the server stand-in once, on a free port with the tests' data, and returns its address.
     */
    public static synchronized String serverUrl() throws Exception {
        if (serverUrl == null) {
            int port = freePort();
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/server/AppServer.java", String.valueOf(port), "src/test/resources/server-data.properties")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (line == null || !line.contains("listening")) {
                throw new IllegalStateException("server stand-in did not start: " + line);
            }
            serverUrl = "http://127.0.0.1:" + port + "/";
        }
        return serverUrl;
    }

    /**
     * A port that was free when asked; the socket is closed again on return, so nothing listens on
     * it afterwards.
     */
    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper, and lets time pass, until the condition holds (10 s at most).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock limit of 10 s, while the looper's clock moves separately below.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each round moves the looper clock 100 ms so delayed posts run, and the short real
            // sleep lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * The item view at the position, laying the list out first when it is not yet there.
     */
    public static View item(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out at 1080x1920 only when the position has no bound holder yet;
        // without a holder, itemView would fail on null.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The texts of the shown text views under the given view, one a line; with onScreenOnly, only
     * of those inside the screen (not on a pager's other pages).
     */
    public static String texts(View view, boolean onScreenOnly) {
        StringBuilder out = new StringBuilder();
        collect(view, onScreenOnly, out);
        return out.toString();
    }

    public static String texts(View view) {
        return texts(view, false);
    }

    private static void collect(View view, boolean onScreenOnly, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree; with onScreenOnly, so does one with
        // no part inside the screen.
        if (view.getVisibility() != View.VISIBLE || onScreenOnly && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only TextView and QMUIQQFaceView give text; empty texts add no line.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), onScreenOnly, out);
            }
        }
    }
}
