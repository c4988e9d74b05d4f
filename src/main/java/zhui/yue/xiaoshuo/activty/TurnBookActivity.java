package zhui.yue.xiaoshuo.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.soldavan.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.d.a.f.b;
import g.d.a.h.e_2;
import g.d.a.h.f_2;

import org.litepal.LitePal;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.entity.SjModel;

public class TurnBookActivity extends AdActivity implements g.d.a.g.a {

    @BindView
    QMUITopBarLayout topbar;
    @BindView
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
        topbar.u(title);
        topbar.o().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        b builder = new b(this) {
            @Override
            public String b() {
                return e_2.a(path);
            }

            @Override
            public String e() {
                return "";
            }
        };
        builder.g(new f_2(this));
        builder.h(false);
        nurReaderView.h(builder);//书籍
        nurReaderView.setmPageChangeListeners(this);
    }


    @Override
    public void c(int currentIndex, int allCount, float progress) {
        Log.i("8899", "onChange: " + currentIndex);
        SjModel sjModel = LitePal.find(SjModel.class, getIntent().getLongExtra("id", 0L));
        sjModel.num = currentIndex;
        sjModel.tatol = allCount;
        sjModel.save();
    }
}
