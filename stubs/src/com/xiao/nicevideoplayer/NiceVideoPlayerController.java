// Stand-in for NiceVideoPlayer: the base of a player's control overlay.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public abstract void setTitle(String title);
}
