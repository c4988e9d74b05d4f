/*
 * Drives the feedback screen through its submit button under Robolectric. A blank entry must raise
 * the refusal toast and keep the activity open, and real text must raise the thanks toast and
 * finish it.
 */
package zhui.yue.xiaoshuo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhui.yue.xiaoshuo.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void emptyTextIsRefusedAndTextIsThanked() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etContent)).setText("  ");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Two spaces are refused like no text at all, so the check looks at the trimmed content,
        // not its raw length.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Without this idle the second click would be dropped as a repeat of the first.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etContent)).setText("希望增加夜间模式");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Lets butterknife's debouncer take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
