/*
 * Wires Tab3Frament's views. title1 and title2 are found, cast to QMUIAlphaTextView and given
 * click listeners that forward to target.onClick. add_btn, chronometer (id time) and viewPager (id
 * pager) are plain lookups. Every lookup throws if its id is missing or the view has a different
 * type.
 */
package zhui.yue.xiaoshuo.fragment;

import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import zhui.yue.xiaoshuo.R;

public class Tab3Frament_ViewBinding implements Unbinder {
    public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
        // Reused for each title, so each listener is set on the view that was just looked up.
        View view;
        target.title1 = Utils.castView(view = Utils.findRequiredView(source, R.id.title1, "field 'title1' and method 'onClick'"), R.id.title1, "field 'title1'", QMUIAlphaTextView.class);
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click's reset has run, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title2 = Utils.castView(view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onClick'"), R.id.title2, "field 'title2'", QMUIAlphaTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", QMUIAlphaImageButton.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.time, "field 'chronometer'", Chronometer.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
