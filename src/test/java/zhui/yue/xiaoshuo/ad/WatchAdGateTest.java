/*
 * With ads on and platform 2, gated actions first show a watch-ad dialog. One test reaches the
 * gate from a search result and confirms, and the article page still opens, since no ad can be had
 * in the test run. The other reaches it from MainActivity's more button and cancels, which starts
 * nothing.
 */
package zhui.yue.xiaoshuo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import zhui.yue.xiaoshuo.MainActivity;
import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.TestSupport;
import zhui.yue.xiaoshuo.activty.ArticleDetailActivity1;
import zhui.yue.xiaoshuo.activty.SearchActivity;
import zhui.yue.xiaoshuo.entity.XsModel;

/** Platform 2 puts a watch-ad prompt before the gated actions. */
@RunWith(RobolectricTestRunner.class)
public class WatchAdGateTest {

    @Before
    public void platformTwo() {
        AdConfig.adDisabled = false;
        AdConfig.adPlatform = 2;
        AdActivity.adDialogEnabled = true;
    }

    @After
    public void platformOne() {
        // Puts back platform 1, the same value LauncherActivityTest's reset uses, so later tests
        // in the same run are not gated.
        AdConfig.adPlatform = 1;
        AdActivity.adDialogEnabled = true;
    }

    private AlertDialog prompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Checking the message makes sure the latest dialog is the watch-ad prompt and not another
        // dialog.
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void watchingWhenNoAdCanBeHadLetsThePageGoOn() throws Exception {
        XsModel novel = new XsModel();
        novel.title = "雪夜行";
        novel.content = "风雪夜里，一盏灯。";
        // The saved title contains the search text, so this novel comes back as the first result.
        novel.save();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.searchEdit);
        search.setText("雪夜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // item lays out the result list when needed, so the first row has a view to click.
        TestSupport.item(activity.findViewById(R.id.recyclerView), 0).performClick();

        prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start comes only after the attempt to get an ad, so the looper runs until it is
        // queued.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ArticleDetailActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingKeepsThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.more_btn1).performClick();

        prompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
