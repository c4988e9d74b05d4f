/*
 * Holds four fragments in a view pager that can't be swiped, with four tab views as the only way
 * between them. A tab click calls selectTab, which jumps the pager without animation and marks
 * only that tab selected. The screen starts on tab 0.
 */
package zhui.yue.xiaoshuo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.soldavan.readbook.widget.TabIconView;

import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.base.BaseFragment;
import zhui.yue.xiaoshuo.fragment.Tab2Frament;
import zhui.yue.xiaoshuo.fragment.Tab3Frament;
import zhui.yue.xiaoshuo.fragment.Tab4Fragment;
import zhui.yue.xiaoshuo.fragment.TestFragment;

/**
 * Main screen: four pages switched by the bottom tabs only.
 */
public class MainActivity extends BaseActivity {

    /**
     * The fragments are created once with the activity and getItem returns them as they are. Tab i
     * shows fragments[i], so this array and tabs must keep the same length and order.
     */
    private final BaseFragment[] fragments = {new Tab2Frament(), new Tab3Frament(), new Tab4Fragment(), new TestFragment()};
    private TabIconView[] tabs;
    private QMUIViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.viewPager);
        viewPager.setSwipeable(false);
        // A limit equal to the fragment count keeps every page alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.length);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page but the current one out of the
        // resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        tabs = new TabIconView[]{findViewById(R.id.tab1), findViewById(R.id.tab2), findViewById(R.id.tab3), findViewById(R.id.tab4)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> selectTab(position));
        }
        // Without this call no tab would show as selected at start.
        selectTab(0);
    }

    private void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }
}
