/*
 * Singleton that loads and shows the SDK's full-screen video ads, banner ads and the watch-ad
 * prompt, and reports outcomes to pages through EventBus. Callers set the target activity with
 * setActivity, then call showFullScreenAd, showBannerAd or showWatchAdDialog. When the user
 * accepts the prompt, a video cached in fullScreenAd is shown, or one is loaded if the cache is
 * empty. Closing that video posts AdCloseEvent so the waiting page continues, and preloads the
 * next video into the cache.
 */
package zhui.yue.xiaoshuo.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import zhui.yue.xiaoshuo.App;
import zhui.yue.xiaoshuo.R;

/**
 * 管理广告展示
 */
public class AdManager {

    /**
     * Created from the SDK manager. getInstance tries again while it is null, and the show methods
     * return early while it stays null.
     */
    private TTAdNative adNative;
    private WeakReference<Activity> activity;
    /**
     * Video preloaded for the next prompt. Only loadFullScreenVideo(false) sets it, and closing
     * the cached video clears it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private static AdManager instance;

    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the single instance on the first call. Later calls re-create adNative if the earlier
     * attempt left it null.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    private void showFullScreenVideo() {
        // Nothing is cached yet, so this loads a video and shows it at once. A load failure posts
        // AdCloseEvent so the waiting page still continues.
        if (fullScreenAd == null) {
            loadFullScreenVideo(true);
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Clearing the cache stops the next prompt from reusing a video already shown. The
                // preload below refills it.
                fullScreenAd = null;
                postAdCloseEvent();
                loadFullScreenVideo(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        // Shows in the activity from the most recent setActivity call.
        fullScreenAd.showFullScreenVideoAd(activity.get());
    }

    /**
     * Loads a video with the full-screen code id and shows it as soon as it loads. Only the
     * disabled case posts AdDialogCloseEvent. Load errors are only logged, and closing this ad
     * posts no event.
     */
    public void showFullScreenAd() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdDialogCloseEvent();
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity.get());
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Loads a video with the interstitial code id. With showAuto false, the loaded ad is only
     * cached for the next prompt. With showAuto true, it is shown at once, and closing it posts
     * AdCloseEvent and preloads another video.
     */
    public void loadFullScreenVideo(boolean showAuto) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only a load the user is waiting on reports failure as a close, so the page can
                // proceed. A failed background preload leaves the cache empty, and the next prompt
                // loads on demand.
                if (showAuto)
                    postAdCloseEvent();
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showAuto) {
                    fullScreenAd = ad;
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        postAdCloseEvent();
                        loadFullScreenVideo(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity.get());
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Activity used for the next ad or dialog; callers set it right before every show call because
     * the singleton outlives activities, and it is held weakly so a closed page can be freed.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        return this;
    }

    public void showBannerAd(ViewGroup adContainer) {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            return;
        }

        // Up to three ads are requested, but only the first in the returned list is rendered.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.d("广告TAG", "showBannerBottom code==" + errorCode + ", message = " + errorMsg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.get(0) == null) {
                            return;
                        }

                        TTNativeExpressAd ad = ads.get(0);
                        // 3 * 1000 gives a slide interval of 3000 ms.
                        ad.setSlideIntervalTime(3 * 1000);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {

                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // The banner view is added only after rendering succeeds.
                                // removeAllViews runs first, so repeated calls replace the banner
                                // rather than stacking views.
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                    adContainer.addView(view);
                                }
                            }
                        });

                        DislikeInfo dislikeInfo = ad.getDislikeInfo();
                        if (dislikeInfo != null) {
                            List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                            // The custom dislike dialog is attached only when the SDK supplies at
                            // least one dislike reason.
                            if (filterWords != null && !filterWords.isEmpty()) {

                                DislikeDialog dislikeDialog = new DislikeDialog(activity.get(), dislikeInfo);
                                dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                                    @Override
                                    public void onFilterWordSelected(FilterWord filterWord) {
                                        //用户选择不喜欢原因后，移除广告展示
                                        adContainer.removeAllViews();
                                    }
                                });
                                dislikeDialog.setDismissListener(new DislikeDialog.DismissListener() {
                                });
                                ad.setDislikeDialog(dislikeDialog);
                            }
                        }

                        // The container is filled from onRenderSuccess, not here.
                        ad.render();
                    }
                }
        );
    }

    public void showWatchAdDialog() {
        // Any off switch posts AdCloseEvent, so the page waiting in showAdOrProceed continues
        // without seeing a prompt. This includes adDialogEnabled once the user has accepted a
        // prompt.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled || !AdActivity.adDialogEnabled) {
            postAdCloseEvent();
            return;
        }

        new AlertDialog.Builder(activity.get())
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With the static flag off, later prompts in this process go straight
                        // through the early return above until something sets it back.
                        AdActivity.adDialogEnabled = false;
                        showFullScreenVideo();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling posts no event, so proceedAfterAd does not run and lastAdPage
                        // stays set to this page.
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
}
