package zhui.yue.xiaoshuo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

import zhui.yue.xiaoshuo.MainActivity;
import zhui.yue.xiaoshuo.TestSupport;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Also called in the middle of appConfigRules, because each launch rewrites these statics.
     * Every launch starts from app id "1", no express id, ads enabled, switch on, platform 1 and a
     * one-hour interval.
     */
    @Before
    public void resetConfig() throws Exception {
        AdConfig.setAppId("1");
        AdConfig.setExpressCodeId("");
        AdConfig.adDisabled = false;
        AdConfig.adSwitchOn = true;
        AdConfig.adPlatform = 1;
        AdActivity.adIntervalMillis = 3600000L;
        RxHttp.setBaseUrl(TestSupport.serverUrl());
    }

    /** Launches with the given app id (and a known express id unless the id is "1"); returns where it went. */
    private Intent launch(String appId) throws Exception {
        if (!"1".equals(appId)) {
            AdConfig.setAppId(appId);
            AdConfig.setExpressCodeId("800001");
        }
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The hand-off follows network calls, so the main looper runs until a start is queued.
        // peek leaves the intent in place for getNextStartedActivity to take.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void channelConfigSetsTheVendorCodesAndReachesMain() throws Exception {
        Intent next = launch("1");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The reply for id "1" replaces the app id and each code id, and 120000 ms replaces the
        // one-hour interval set in resetConfig.
        assertEquals("7001", AdConfig.getAppId());
        assertEquals("810001", AdConfig.getExpressCodeId());
        assertEquals("810002", AdConfig.getInterstitialCodeId());
        assertEquals("810004", AdConfig.getBannerCodeId());
        assertEquals(120000L, AdActivity.adIntervalMillis);
        assertFalse(AdConfig.adDisabled);
        assertTrue(AdConfig.adSwitchOn);
    }

    @Test
    public void failingServerIsTriedThreeTimesThenLaunchGoesOnWithAdsOff() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // A raw socket that answers every connection with HTTP 500 and counts connections. Because
        // of Connection: close and the explicit close, each request needs its own connection, so
        // the count equals the number of requests.
        ServerSocket failing = new ServerSocket(0);
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = failing.accept();
                    requests.incrementAndGet();
                    socket.getInputStream().read(new byte[8192]);
                    socket.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    socket.close();
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        acceptor.start();
        RxHttp.setBaseUrl("http://127.0.0.1:" + failing.getLocalPort() + "/");
        try {
            Intent next = launch("1");

            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Three requests are the first try plus two retries, after which the launcher still
            // reaches MainActivity.
            assertEquals(3, requests.get());
            // No express code id came, so ads are off.
            assertTrue(AdConfig.adDisabled);
        } finally {
            // Closing the socket makes accept throw, which ends the acceptor's loop through its
            // catch.
            failing.close();
        }
    }

    @Test
    public void appConfigRules() throws Exception {
        // status "0" with this channel at "1.1" turns ads off; status "0" alone does not.
        launch("status0");
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, AdConfig.adPlatform);
        resetConfig();
        launch("status0only");
        assertFalse(AdConfig.adDisabled);
        assertFalse(AdConfig.adSwitchOn);

        resetConfig();
        launch("closead");
        assertTrue(AdConfig.adDisabled);

        // adMode overrides vacation; a non-numeric adDelay keeps the interval; no zol and
        // platform 4 switch the splash on.
        resetConfig();
        // The switch starts off here, so the assertion below shows that the "mode4" reply turned
        // it on.
        AdConfig.adSwitchOn = false;
        launch("mode4");
        assertEquals(4, AdConfig.adPlatform);
        assertEquals(3600000L, AdActivity.adIntervalMillis);
        assertTrue(AdConfig.adSwitchOn);

        resetConfig();
        launch("platform3");
        assertEquals(3, AdConfig.adPlatform);
        // Reset left the switch on, so platform 3 turns it off, unlike platform 4 above.
        assertFalse(AdConfig.adSwitchOn);
    }
}
