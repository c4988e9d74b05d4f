package zhui.yue.xiaoshuo.entity;

import zhui.yue.xiaoshuo.App;
import zhui.yue.xiaoshuo.R;

/**
 * The channel this build is published on.
 */
public class ChannelIdConfig {

    /**
     * Read from resources on each call, so it needs App's context set first.
     */
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
