/*
 * Shows one store book's title and content, passed in the intent as a serialized DataModel
 * together with an index.
 */
package zhui.yue.xiaoshuo.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.entity.DataModel;

/**
 * A store book: its title and line.
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Shows data itself when index is -1, otherwise the category's book data.items.get(index).
     */
    public static void start(Context context, DataModel data, int index) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class)
                .putExtra("data", data)
                .putExtra("index", index));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        DataModel data = (DataModel) getIntent().getSerializableExtra("data");
        int index = getIntent().getIntExtra("index", -1);
        // Index -1, which is also the default when the extra is missing, shows data itself. For
        // example, index 2 shows data.items.get(2), which must exist.
        if (data != null && index >= 0) {
            data = data.items.get(index);
        }
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        // If there is no data extra, the title and content views stay as the layout sets them.
        if (data != null) {
            ((TextView) findViewById(R.id.title)).setText(data.title);
            ((TextView) findViewById(R.id.content)).setText(data.content);
        }
    }
}
