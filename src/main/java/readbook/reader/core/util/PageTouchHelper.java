package readbook.reader.core.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns a tap on a page into a click by zone: the left third is "previous", the right third
 * "next", the middle "center". A drag (a page swipe) is no tap.
 */
public class PageTouchHelper implements View.OnTouchListener {

    public interface OnPageClickListener {
        void onPrevClick(View clickedView);

        void onCenterClick(View clickedView);

        void onNextClick(View clickedView);
    }

    private final OnPageClickListener listener;
    private float downX;
    private float downY;

    public PageTouchHelper(OnPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on the down event is what brings the later up event to this listener.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            float x = event.getX();
            // A move of more than the touch slop in either direction is a drag, so no click.
            if (Math.abs(x - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                return true;
            }
            // For example, with width 300: x under 100 is previous, over 200 is next, and 100 to
            // 200 is center.
            float third = v.getWidth() / 3f;
            if (x < third) {
                listener.onPrevClick(v);
            } else if (x > third * 2) {
                listener.onNextClick(v);
            } else {
                listener.onCenterClick(v);
            }
        }
        return true;
    }
}
