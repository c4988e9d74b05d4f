/*
 * Shows a title and text passed as plain string extras, reusing the store book's detail layout.
 */
package zhui.yue.xiaoshuo.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;

/**
 * One of the user's novels: its title and text.
 */
public class ArticleDetailActivity1 extends BaseActivity {

    /**
     * Both strings travel inside the intent, so the content length is bounded by the binder
     * transaction size.
     */
    public static void start(Context context, String title, String content) {
        context.startActivity(new Intent(context, ArticleDetailActivity1.class)
                .putExtra("title", title)
                .putExtra("content", content));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
    }
}
