/*
 * Binds the launcher's splash_container FrameLayout into LauncherActivity.mSplashContainer and
 * fails if that view is missing; unbind leaves the field set.
 */
package zhui.yue.xiaoshuo.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zhui.yue.xiaoshuo.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    
    public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
        
        launcherActivity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
    
}
