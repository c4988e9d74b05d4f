/*
 * Base activity that shows interstitial and banner ads no more often than a shared interval, and
 * runs a watch-ad prompt before letting a page continue. showAdOrProceed records the page's class
 * name in lastAdPage, then either asks AdManager for the prompt or calls proceedAfterAd at once.
 * AdManager later posts AdCloseEvent, and only the page matching lastAdPage proceeds. The EventBus
 * registration in onCreate and onDestroy is what delivers those events.
 */
package zhui.yue.xiaoshuo.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhui.yue.xiaoshuo.base.BaseActivity;

/**
 * 插屏广告（全屏、横幅）
 */
public abstract class AdActivity extends BaseActivity {

    public static long lastAdShowTime;
    public static long adTimestamp;
    /**
     * 3600000 ms is one hour between displays. lastAdShowTime starts at 0, so with this interval
     * the first call passes the time check.
     */
    public static long adIntervalMillis = 3600000L;
    public static String lastAdPage;
    protected boolean adDialogShowing = false;
    /**
     * set false to not show ad dialog
     */
    public static boolean adDialogEnabled = true;

    private void showInterstitialAd() {
        if (AdConfig.adPlatform == 0 || AdConfig.adPlatform == 4) {
            return;
        }
        adDialogShowing = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showFullScreenAd();
    }

    private void showBanner(ViewGroup adContainerBottom) {
        if (AdConfig.adPlatform == 5) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBannerAd(adContainerBottom);
    }

    protected void proceedAfterAd() {

    }

    protected void showAdsIfDue(ViewGroup adContainerTop, ViewGroup adContainerBottom) {
        if (AdConfig.adDisabled) {
            return;
        }

        // Example: with the one-hour interval, a call 600000 ms (10 minutes) after the last
        // display returns here and shows nothing.
        if (System.currentTimeMillis() - lastAdShowTime < adIntervalMillis) {
            return;
        }

        // The time is recorded before the platform checks, so a call on platform 0 or 4 still
        // starts a new interval even though no interstitial shows.
        lastAdShowTime = System.currentTimeMillis();

        showInterstitialAd();

        // Only the bottom banner depends on this if, which requires a non-zero adPlatform. The top
        // banner call below runs either way, and both calls still pass through showBanner's check
        // for platform 5.
        if (AdConfig.adPlatform != 0)
            //Banner
            showBanner(adContainerBottom);
        //Banner
        showBanner(adContainerTop);

    }

    protected void showAdOrProceed() {
        if (AdConfig.adDisabled) {
            proceedAfterAd();
            return;
        }

        lastAdPage = getClass().getName();
        if (AdConfig.adPlatform == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showWatchAdDialog();
        } else {
            proceedAfterAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Every registered page receives the event. Clearing lastAdPage means the first matching
        // subscriber is the only one that proceeds.
        if (getClass().getName().equals(lastAdPage)) {
            lastAdPage = null;
            proceedAfterAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
