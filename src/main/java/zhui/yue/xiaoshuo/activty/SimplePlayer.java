package zhui.yue.xiaoshuo.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    NiceVideoPlayer videoPlayer;

    @BindView
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.u(title);
        topBar.q(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));

        videoPlayer.setPlayerType(222);

        videoPlayer.l(rawId, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);

        videoPlayer.start();
    }


    @Override
    protected void onDestroy() {
        // 释放video
        f_2.a().b();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // 播放器先处理返回
        if (null != videoPlayer && videoPlayer.b()) {
            videoPlayer.c();
            return;
        }

        super.doOnBackPressed();
    }

    private void onBackClicked(View v) {
        finish();
    }

}
