/*
 * Reads the display size from the context's resources, either in pixels or converted to dp.
 */
package zhui.yue.xiaoshuo.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for ad slots.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density give dp. For example, 1080px at density 3 is 360dp.
        return metrics.widthPixels / metrics.density;
    }

    public static float getExpressHeightDp(Context context, int heightPx) {
        // The same conversion works for any height. For example, 600px at density 2 is 300dp.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
