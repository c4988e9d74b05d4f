/*
 * The loop advances the main looper 100 ms at a time and checks whether the current activity asked
 * to start another. If it did, the target class is built with that intent and becomes the current
 * activity, and the quiet timer restarts. Once the chain settles, the decor view is drawn into a
 * bitmap. A dialog that is still showing is painted centred over a dimmed copy, and the texts of
 * both are collected.
 */
package zhui.yue.xiaoshuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import zhui.yue.xiaoshuo.activty.StartActivity;

/**
 * The start command, not a test: runs the app with Robolectric as its host, from StartActivity on,
 * starting each activity the app asks for until none comes for three seconds; then writes the
 * screen reached to target/screen.png and prints its texts. Run: mvn test -Dtest=AppHost
 * (-Dconsent=stored starts as if consent had been given before).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // Writes the same preferences file and key that the consent dialog reads; commit is
        // synchronous, so the flag is on disk before StartActivity is created.
        if ("stored".equals(System.getProperty("consent"))) {
            RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                    .edit().putBoolean("agreed", true).commit();
        }
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        long quietSince = System.currentTimeMillis();
        // The quiet window is measured in wall-clock time, and the short sleep gives background
        // threads time to post their results.
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // Only intents started by the current activity are followed; a start issued by an
            // earlier activity after it was replaced is not seen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Resolves the component's class name; asSubclass throws if the target is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        String texts = TestSupport.texts(screen, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Alpha 0x80 is 128 of 255, a half-transparent black that dims the screen behind the
            // dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the dialog window: a 320 px wide screen with a 280 px wide window shifts it
            // right by 20 px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            texts += "[dialog]\n" + TestSupport.texts(window, true);
        }
        // The path is relative to the working directory, so the target folder must exist there.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (target/screen.png)\n" + texts);
    }
}
