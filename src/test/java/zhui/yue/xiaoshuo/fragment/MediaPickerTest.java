/*
 * Drives MainActivity under Robolectric through its media pickers. On the third tab, the top bar's
 * right button must start a GET_CONTENT request for images. On the fourth tab, four buttons must
 * request image, image, video and audio content, allowing multiple selection on all but the first.
 * Feeding each request back a canned result must then show the matching text in the top bar.
 */
package zhui.yue.xiaoshuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhui.yue.xiaoshuo.MainActivity;
import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /**
     * Builds a result Intent that carries the uris as ClipData items: the first through newRawUri
     * with an empty label, the rest appended after it. At least one uri is required, because
     * uris[0] is read unconditionally.
     */
    private static Intent picked(String... uris) {
        ClipData clip = ClipData.newRawUri("", Uri.parse(uris[0]));
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    @Test
    public void quotesPageChoosesOnePicture() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab3).performClick();
        activity.findViewById(R.id.topbar_right_btn).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    @Test
    public void mediaPageOpensEachPickerAndShowsWhatWasPicked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab4).performClick();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        Intent[] results = {picked("content://media/5"), picked("content://media/1", "content://media/2"),
                picked("content://media/7"), picked("content://media/9")};
        // A single picked image shows its uri, while the other buttons show a count: two uris give
        // 选择了2张图片, and one video or one audio item gives a count of 1.
        String[] shown = {"content://media/5", "选择了2张图片", "选择了1个视频", "选择了1个音频"};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(types[i], request.getType());
            assertEquals(i > 0, request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

            // Passing the very request Intent back lets Robolectric route the canned result to the
            // request the click started.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, results[i]);
            assertTrue(TestSupport.texts(activity.findViewById(R.id.topBar)).contains(shown[i]));
        }
    }
}
