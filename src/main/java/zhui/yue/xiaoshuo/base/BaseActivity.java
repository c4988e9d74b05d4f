/*
 * onCreate sets the layout from getLayoutId, binds the ButterKnife views and stores the context,
 * then calls initViews and initData in that order. The class also keeps at most one loading dialog
 * and sends back presses through doOnBackPressed.
 */
package zhui.yue.xiaoshuo.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base screen: sets the layout, binds the views, then calls initViews and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context activityContext;

    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout, and must come before initViews, which may use them.
        ButterKnife.bind(this);
        activityContext = this;
        initViews();
        initData();
    }

    protected void showLoading(String message) {
        // Any earlier dialog is dismissed first, so only one is ever on screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            loadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Subclasses override doOnBackPressed to intercept back, and its default keeps the normal
        // behaviour.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
