/*
 * Shows a local text file as a paged book and records reading progress. start passes the file
 * path, title and database id as extras. initViews puts the title in the top bar and gives
 * NurReaderView a ReaderBuilder that reads the whole file through FileUtil.readText. The activity
 * registers itself as the page listener, so each page change looks up the SjModel row by id and
 * saves the current index and the total page count.
 */
package zhui.yue.xiaoshuo.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.soldavan.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import readbook.reader.core.config.ReaderBuilder;
import readbook.reader.core.listener.PageChangeListener;
import readbook.reader.core.util.FileUtil;
import readbook.reader.core.util.MenuPanel;

import org.litepal.LitePal;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.entity.SjModel;

public class TurnBookActivity extends AdActivity implements PageChangeListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.nurReaderView)
    NurReaderView nurReaderView;

    public static void start(Context context, String title, String path, long id) {
        Intent intent = new Intent(context, TurnBookActivity.class)
                .putExtra("path", path)
                .putExtra("title", title)
                .putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // getContent supplies the full text from path; getTitle returns an empty string, so the
        // reader gets no title of its own.
        ReaderBuilder builder = new ReaderBuilder(this) {
            @Override
            public String getContent() {
                return FileUtil.readText(path);
            }

            @Override
            public String getTitle() {
                return "";
            }
        };
        builder.setPanel(new MenuPanel(this));
        builder.setReversed(false);
        nurReaderView.setBuilder(builder);//书籍
        nurReaderView.setmPageChangeListeners(this);
    }


    @Override
    public void onPageChanged(int currentIndex, int allCount, float progress) {
        Log.i("8899", "onChange: " + currentIndex);
        // A missing id extra falls back to 0. Each call does one find and one save; on page 5 of
        // 120, num becomes 5 and tatol becomes 120, and progress is not stored.
        SjModel sjModel = LitePal.find(SjModel.class, getIntent().getLongExtra("id", 0L));
        sjModel.num = currentIndex;
        sjModel.tatol = allCount;
        sjModel.save();
    }
}
