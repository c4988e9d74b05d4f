/*
 * Assigns MoreActivity's topbar and rv fields from the inflated view by id. Each is required and
 * cast to its widget type, so a missing or mistyped view fails at bind time; unbind clears
 * nothing.
 */
package zhui.yue.xiaoshuo.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhui.yue.xiaoshuo.R;

public class MoreActivity_ViewBinding implements Unbinder {
    
    public MoreActivity_ViewBinding(MoreActivity moreActivity, View view) {
        
        moreActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        
        moreActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
    
}
