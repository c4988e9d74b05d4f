/*
 * Saves a user-written novel. The title must be non-empty after trimming, the text is kept exactly
 * as typed, and the screen closes once the novel is saved.
 */
package zhui.yue.xiaoshuo.activty;

import android.widget.EditText;
import android.widget.Toast;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.entity.XsModel;

/**
 * Writes a novel: a title and its text, saved as an XsModel.
 */
public class AddxsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addxs;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        findViewById(R.id.save_btn).setOnClickListener(v -> save());
    }

    private void save() {
        String title = ((EditText) findViewById(R.id.title_edit)).getText().toString().trim();
        // An empty title shows a prompt and leaves the screen open with nothing saved.
        if (title.isEmpty()) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        XsModel model = new XsModel();
        model.title = title;
        // The content is not trimmed and may be empty.
        model.content = ((EditText) findViewById(R.id.content_edit)).getText().toString();
        model.save();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
