// Stand-in for NiceVideoPlayer: a view that holds the video URL and play state, rendering nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    private String url;
    private NiceVideoPlayerController controller;
    private boolean playing;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real player picks its engine by it.
     */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only flags playing and registers as current; the real player starts playback.
     */
    public void start() {
        playing = true;
        NiceVideoPlayerManager.instance().current = this;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    /** Returns whether it left full screen. */
    public boolean exitFullScreen() {
        boolean was = fullScreen;
        fullScreen = false;
        return was;
    }

    public void release() {
        playing = false;
        fullScreen = false;
    }
}
