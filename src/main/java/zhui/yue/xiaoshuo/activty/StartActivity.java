/*
 * Entry screen that waits on the privacy dialog. If PrivacyDialogHelper.showDialog returns true,
 * agreeing opens LauncherActivity and disagreeing just finishes; if it returns false,
 * LauncherActivity opens at once. Every path finishes this activity.
 */
package zhui.yue.xiaoshuo.activty;

import android.content.Intent;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.view.PrivacyDialogHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (!PrivacyDialogHelper.showDialog(this, new PrivacyDialogHelper.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activityContext, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
