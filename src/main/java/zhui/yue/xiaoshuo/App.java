/*
 * Sets up the process at start: it keeps the application as a static context for getContext,
 * initializes LitePal and gives RxHttp its base URL from the server_url string.
 */
package zhui.yue.xiaoshuo;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        RxHttp.setBaseUrl(getString(R.string.server_url));
    }
}
