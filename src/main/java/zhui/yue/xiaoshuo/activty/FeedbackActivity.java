/*
 * Shows a feedback form. initViews titles the top bar and adds a back button; onViewClick shows a
 * prompt when the trimmed text is empty, and otherwise shows a thank-you toast and closes the
 * screen.
 */
package zhui.yue.xiaoshuo.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    QMUITopBarLayout topBar;
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * Input made only of whitespace counts as empty.
     */
    public void onViewClick(View view) {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
