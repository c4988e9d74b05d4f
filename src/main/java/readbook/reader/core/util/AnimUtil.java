package readbook.reader.core.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {

    /**
     * Slides the view's translationY from one value to the other.
     */
    public static void animateY(View view, int from, int to) {
        // Lasts 200 ms and always starts at from, wherever the view is now.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to).setDuration(200).start();
    }
}
