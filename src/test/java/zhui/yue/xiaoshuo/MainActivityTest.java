/*
 * Checks that each bottom tab moves the view pager to its own page, leaves only that tab selected,
 * and has only that page's fragment resumed.
 */
package zhui.yue.xiaoshuo;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhui.yue.xiaoshuo.fragment.Tab2Frament;
import zhui.yue.xiaoshuo.fragment.Tab3Frament;
import zhui.yue.xiaoshuo.fragment.Tab4Fragment;
import zhui.yue.xiaoshuo.fragment.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsSwitchTheFourPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUIViewPager pager = activity.findViewById(R.id.viewPager);
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        Class<?>[] pages = {Tab2Frament.class, Tab3Frament.class, Tab4Fragment.class, TestFragment.class};

        // The tabs are walked from last to first, so every click moves the pager off the page the
        // previous click showed, starting with a jump from page 0 to page 3.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            for (int t = 0; t < tabs.length; t++) {
                assertEquals(t == i, activity.findViewById(tabs[t]).isSelected());
            }
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Every fragment held directly by the activity must be resumed exactly when its
                // class belongs to the current page.
                assertEquals(fragment.getClass() == pages[i], fragment.isResumed());
            }
        }
    }
}
