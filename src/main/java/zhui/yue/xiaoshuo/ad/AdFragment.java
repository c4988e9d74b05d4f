/*
 * Fragment version of AdActivity's watch-ad flow. showAdOrProceed writes this class name into
 * AdActivity.lastAdPage, and an AdCloseEvent posted by AdManager runs proceedAfterAd only in the
 * page whose name matches. Activities and fragments share that one static field, so only one
 * waiting page is tracked at a time.
 */
package zhui.yue.xiaoshuo.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhui.yue.xiaoshuo.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(AdActivity.lastAdPage)) {
            AdActivity.lastAdPage = null;
            // Clearing the shared field first means another activity or fragment of the same class
            // does not also proceed on this event.
            proceedAfterAd();
        }
    }

    private boolean dialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShowing) {
            dialogShowing = false;
        }
    }

    protected void showAdOrProceed() {
        if (AdConfig.adDisabled) {
            proceedAfterAd();
            return;
        }

        AdActivity.lastAdPage = getClass().getName();
        if (AdConfig.adPlatform == 2) {
            AdManager adManager = AdManager.getInstance();
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // call this only while attached.
            adManager.setActivity(requireActivity());
            adManager.showWatchAdDialog();
        } else {
            proceedAfterAd();
        }
    }

    protected void proceedAfterAd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
