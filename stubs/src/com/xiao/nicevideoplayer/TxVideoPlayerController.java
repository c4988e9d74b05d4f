// Stand-in for NiceVideoPlayer: a control overlay that shows the title.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Holds only a title, unlike the real one's playback controls.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {

    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }
}
