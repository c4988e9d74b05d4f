/*
 * Looks up the two RecyclerViews, the more button (id more_btn1) and the search button in the
 * inflated layout, and assigns them to Tab2Frament's package-visible fields. Each lookup throws
 * through findRequiredViewAsType if the id is missing or the view has another type.
 */
package zhui.yue.xiaoshuo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import zhui.yue.xiaoshuo.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.more_btn = Utils.findRequiredViewAsType(source, R.id.more_btn1, "field 'more_btn'", QMUIAlphaTextView.class);
        target.sousuo_btn = Utils.findRequiredViewAsType(source, R.id.sousuo_btn, "field 'sousuo_btn'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
