/*
 * Hosts a pager with two pages, SjFrament and XsFrament, which cannot be swiped and is switched by
 * two title views. The screen also has a shared add button and a chronometer. Tapping a title
 * restyles both titles, moves the pager and rebinds the add button, so the add action matches the
 * visible page. The add handlers store a code in pendingAction and call showAdOrProceed.
 * proceedAfterAd then opens AddsjActivity for code 0, or AddxsActivity with type 1 for code 1.
 */
package zhui.yue.xiaoshuo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.activty.AddsjActivity;
import zhui.yue.xiaoshuo.activty.AddxsActivity;
import zhui.yue.xiaoshuo.ad.AdFragment;
import zhui.yue.xiaoshuo.base.BaseFragment;
import zhui.yue.xiaoshuo.entity.SjModel;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.add_btn)
    QMUIAlphaImageButton add_btn;
    @BindView(R.id.time)
    Chronometer chronometer;
    @BindView(R.id.title1)
    QMUIAlphaTextView title1;
    @BindView(R.id.title2)
    QMUIAlphaTextView title2;

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    private List<SjModel> shelfList = LitePal.order("id desc").find(SjModel.class);
    private ArrayList<BaseFragment> fragments;
    /**
     * -1 means nothing is pending, 0 means add to shelf and 1 means add a novel.
     */
    private int pendingAction = -1;

    private long elapsedTime; // 用于存储时间差
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        setupPages();
        // Page 0 is shown first, so the add button starts with the shelf handler.
        bindAddSjListener();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setFormat("%s");
        // Until the chronometer is started, this shows elapsedTime, which is still 0 at this
        // point.
        chronometer.setText(""+elapsedTime);
    }

    @Override
    protected void proceedAfterAd() {
        title1.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction != -1) {
                    switch (pendingAction) {
                        case 0:
                            startActivity(new Intent(getContext(), AddsjActivity.class));
                            break;
                        case 1:
                            Intent intent = new Intent(getContext(), AddxsActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            break;
                    }
                    // Resetting after the switch means a second call to the hook with no new tap
                    // launches nothing.
                    pendingAction = -1;
                }
            }
        });
    }
    @OnClick({R.id.title1, R.id.title2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title1:
                title1.setTextSize(20);
                title2.setTextSize(16);
                title1.setTextColor(Color.parseColor("#ffffff"));
                title2.setTextColor(Color.parseColor("#FBE0BC"));
                // Swiping is turned off, so these title clicks are the only place the page
                // changes, and the add button rebind that follows stays in step with the page.
                viewPager.setCurrentItem(0);
                bindAddSjListener();
                break;

            case R.id.title2:
                title1.setTextSize(16);
                title2.setTextSize(20);
                title1.setTextColor(Color.parseColor("#FBE0BC"));
                title2.setTextColor(Color.parseColor("#ffffff"));
                viewPager.setCurrentItem(1);
                bindAddXsListener();
                break;
        }
    }

    private void setupPages() {
        fragments = new ArrayList<>();
        fragments.add(new SjFrament());
        fragments.add(new XsFrament());
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments));
        // If the pager could be swiped, the page could change without the add button being
        // rebound.
        viewPager.setSwipeable(false);
    }

    protected void bindAddSjListener() {
        add_btn.setOnClickListener(view -> onAddSjClick(view));
    }

    protected void bindAddXsListener() {
        add_btn.setOnClickListener(view -> onAddXsClick(view));
    }

    private void onAddSjClick(View view) {
        pendingAction = 0;
        showAdOrProceed();
    }

    private void onAddXsClick(View view) {
        pendingAction = 1;
        showAdOrProceed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        // Measures the time since the current base, then sets the base to now minus that amount,
        // which leaves it where it was. For example, a base of 1000 and a resume at 5000 give 4000
        // elapsed and a base of 5000 - 4000 = 1000 again, so counting resumes from the original
        // start.
        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setBase(SystemClock.elapsedRealtime()-elapsedTime);
        chronometer.start();
        super.onResume();
    }

    /**
     * Serves the prebuilt fragment instances by position, and the page count is the list size (two
     * here).
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public PageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance every time instead of creating a new one;
            // FragmentPagerAdapter asks for it only when no fragment for that position is already
            // attached.
            return fragments.get(position);
        }
    }
}
