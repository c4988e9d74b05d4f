/*
 * Opens PrivacyActivity with a type extra, 0 for the privacy policy and 1 for the user agreement
 * as the title check shows, and checks which URL its WebView loads. open waits for the first
 * recorded load, checks the top bar title and returns that URL.
 */
package zhui.yue.xiaoshuo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.wrapper.param.RxHttp;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private String open(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The URL is chosen only after an asynchronous server call, so the looper runs until the
        // WebView records a load.
        TestSupport.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(TestSupport.texts(activity.findViewById(R.id.topbar)).contains(type == 0 ? "隐私政策" : "用户协议"));
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loadsThePageTheServerNames() throws Exception {
        RxHttp.setBaseUrl(TestSupport.serverUrl());
        String serverAddress = RuntimeEnvironment.getApplication().getString(R.string.server_url);

        // The expected address is built from the app's server_url string, not from the RxHttp base
        // URL the request went to.
        assertEquals(serverAddress + "m/privacy.html", open(0));
    }

    @Test
    public void fallsBackToTheAssetPage() throws Exception {
        // The tests' server has no user agreement: it answers a non-200 code.
        RxHttp.setBaseUrl(TestSupport.serverUrl());
        assertEquals("file:///android_asset/user_agreement.html", open(1));

        // freePort closes its socket, so nothing listens on this port and the request fails
        // outright. That failure also falls back to the bundled asset page.
        RxHttp.setBaseUrl("http://127.0.0.1:" + TestSupport.freePort() + "/");
        assertEquals("file:///android_asset/privacy_policy.html", open(0));
    }
}
