/*
 * Acts as the splash entry point: it fetches remote ad settings, stores them in static AdConfig
 * and AdActivity fields, then either shows a full-screen splash ad or goes straight to
 * MainActivity. initData resets the ad timing statics and picks one of two config requests. Each
 * request retries on error through the shared retryCount and, on any reply or once retries run
 * out, calls scheduleLaunch. After 500 ms, initAdSdkAndLaunch starts analytics and the ad SDK and
 * chooses between showSplashAd and startMainActivity. The load-fail, render-fail, ad-close and
 * SDK-init-fail paths all end in startMainActivity.
 */
package zhui.yue.xiaoshuo.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import zhui.yue.xiaoshuo.MainActivity;
import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdActivity;
import zhui.yue.xiaoshuo.ad.AdConfig;
import zhui.yue.xiaoshuo.ad.AdSdkHelper;
import zhui.yue.xiaoshuo.ad.ScreenUtils;
import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
    
    /**
     * Counts attempts of the current config request, starting at 1: the first two errors each
     * trigger one more request, and the third error (count 3) launches anyway, so at most three
     * requests are made.
     */
    private int retryCount = 1;
    /**
     * Holds the splash ad view; it is made visible only after an ad renders and is emptied in
     * startMainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout       mSplashContainer;
    
    /**
     * Leaves the launcher: it starts MainActivity, removes any splash ad view from the container,
     * then finishes this activity with no exit animation (see finish).
     */
    private void startMainActivity() {
        
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
    /**
     * Requests the ad settings keyed by the current app id. RxLife delivers the reply on the main
     * thread, tied to this activity's lifecycle, and every reply, whatever its code, ends in
     * scheduleLaunch.
     */
    private void fetchAdConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());
        ObservableLife<AdConfigModel> observable = request
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this));
        observable.subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();

                // Only a 200 reply with a non-null map updates platform, delay and switch; other
                // replies just set adDisabled from closeAd.
                if (code == 200) {
                    Map<String, String> adConfig = adConfigModel.getObj();
                    if (adConfig != null) {
                        String status = adConfig.get("status");
                        // Ads are disabled when status is "0" and the map entry keyed by this
                        // build's channel name is "1.1". In this branch adDisabled is only ever
                        // set to true, never back to false.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(adConfig.get(getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        }
                        if(adConfigModel.getCloseAd() == 1) {
                            AdConfig.adDisabled = true;
                        }
                        // Platform precedence: vacation from the model first, then status "0"
                        // forces 0, then an adMode of "1" to "5" wins. For example, vacation 2,
                        // status "0" and adMode "4" give 4, and the same without adMode gives 0.
                        // Any other adMode keeps the earlier result.
                        AdConfig.adPlatform = adConfigModel.getVacation();
                        if ("0".equals(status)) {
                            AdConfig.adPlatform = 0;
                        }
                        String adMode = adConfig.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adPlatform = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adPlatform = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adPlatform = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adPlatform = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adPlatform = 5;
                        }

                        String adDelay = adConfig.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // adDelay is in minutes: "3" becomes 3 * 60 * 1000 = 180000 ms. A
                                // non-numeric value is printed and the previous interval is kept.
                                AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


                        String adSwitch = adConfig.get("zol");
                        // The splash switch is on only when zol is absent or empty and the
                        // platform is not 3; any zol value turns it off.
                        if (TextUtils.isEmpty(adSwitch) && (AdConfig.adPlatform != 3)) {
                            AdConfig.adSwitchOn = true;
                        } else {
                            AdConfig.adSwitchOn = false;
                        }

                    } else {
                        AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                }

                scheduleLaunch();
            }

            @Override
            public void onError(Throwable e) {
                // Counts 1 and 2 lead to another request; at 3 the launch goes ahead with whatever
                // AdConfig already holds.
                if (retryCount > 2) {
                    scheduleLaunch();
                } else {
                    retryCount = retryCount + 1;
                    fetchAdConfig();
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
        
    }
    
    /**
     * Initialises Umeng analytics with the default app id and this build's channel, with automatic
     * page tracking; it is called only when ads are enabled.
     */
    private void initUmengSdk() {
        UMConfigure.init(this, AdConfig.appIdDefault, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    
    /**
     * Runs after scheduleLaunch's delay. When ads are disabled it goes straight to MainActivity;
     * otherwise the ad SDK is initialised if needed, and the splash switch picks between the
     * splash ad and MainActivity.
     */
    private void initAdSdkAndLaunch() {
        if (!AdConfig.adDisabled) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            if (!TTAdSdk.isInitSuccess()) {
                // Navigation from these callbacks is posted with runOnUiThread so the activity
                // change runs on the main thread. An init failure also sets adDisabled, so later
                // ad code sees ads as off.
                AdSdkHelper.initAdSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        
                        Log.i("广告TAG", "初始化成功");

                        if(AdConfig.adSwitchOn) {
                            showSplashAd();
                        }else {
                            runOnUiThread(() -> startMainActivity());
                        }
                    }
                    
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adDisabled = true;
                        runOnUiThread(() -> startMainActivity());
                    }
                });
            } else {
                // The SDK was already initialised earlier in this process, so the same decision is
                // made directly without a callback.
                Log.i("广告TAG", "初始化成功1");
                if(AdConfig.adSwitchOn) {
                    showSplashAd();
                }else {
                    startMainActivity();
                }
            }
        } else {
            startMainActivity();
        }
    }
    
    /**
     * Loads and shows a splash ad sized to the screen, giving the express size in dp and the image
     * size in pixels. A load or render failure goes to MainActivity, a rendered ad is placed in
     * mSplashContainer, and closing it goes to MainActivity.
     */
    private void showSplashAd() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.getExpressHeightDp(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getExpressCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);

        // Load timeout in milliseconds, passed to loadSplashAd.
        final int AD_TIME_OUT = 3500;
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                startMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        startMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                startMainActivity();
            }
        }, AD_TIME_OUT);
    }

    
    /**
     * Requests the base configuration under a fixed package key; initData uses it when the app id
     * is "1" or no express code id is known. Besides applying the same platform, delay and switch
     * rules as fetchAdConfig, it stores the app name as the app id and the per-vendor config
     * strings. It skips fetchAdConfig's channel "1.1" check.
     */
    private void fetchChannelConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "zhui.yue.xiaoshuo");
        ObservableLife<AdConfigModel> observable = request
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this));
        observable.subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();

                if (code == 200) {
                    Map<String, String> channelConfig = adConfigModel.getObj();
                    if (channelConfig != null) {
                        // These setters run before scheduleLaunch, so its getExpressCodeId check
                        // comes after the values from this reply are stored.
                        AdConfig.setAppId(channelConfig.get("appName"));
                        AdConfig.setHuaweiConfig(channelConfig.get("huawei"));
                        AdConfig.setVivoConfig(channelConfig.get("vivo"));
                        AdConfig.setXiaomiConfig(channelConfig.get("xiaomi"));
                        AdConfig.setOppoConfig(channelConfig.get("oppo"));
                        AdConfig.setThreeConfig(channelConfig.get("three"));
                        if(adConfigModel.getCloseAd() == 1) {
                            AdConfig.adDisabled = true;
                        }
                        AdConfig.adPlatform = adConfigModel.getVacation();

                        String status = channelConfig.get("status");
                        if ("0".equals(status)) {
                            AdConfig.adPlatform = 0;
                        }
                        String adMode = channelConfig.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adPlatform = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adPlatform = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adPlatform = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adPlatform = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adPlatform = 5;
                        }

                        String adDelay = channelConfig.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        
                        String adSwitch = channelConfig.get("zol");
                        if (TextUtils.isEmpty(adSwitch) && (AdConfig.adPlatform != 3)) {
                            AdConfig.adSwitchOn = true;
                        } else {
                            AdConfig.adSwitchOn = false;
                        }
                       
                    } else {
                        AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                }
                
                scheduleLaunch();
            }
            
            @Override
            public void onError(Throwable e) {
                // Uses the same retry budget as fetchAdConfig; both share retryCount, but initData
                // starts only one of them.
                if (retryCount > 2) {
                    scheduleLaunch();
                } else {
                    retryCount = retryCount + 1;
                    fetchChannelConfig();
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
        
    }
    
    /**
     * Disables ads when no express code id is available, then posts initAdSdkAndLaunch 500 ms
     * later on the current thread's looper. Both config requests deliver on the main thread, so
     * the delayed call runs there too.
     */
    private void scheduleLaunch() {
        if (TextUtils.isEmpty(AdConfig.getExpressCodeId())) {
            AdConfig.adDisabled = true;
        }
        new Handler().postDelayed(() -> initAdSdkAndLaunch(), 500);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
    
    @Override
    protected void initData() {
        // When the launcher intent only brings an existing task to the front, this instance
        // finishes at once so the running task resumes instead of replaying the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Resets the ad timing and dialog statics so each launch through here starts with no
        // recorded ad show.
        AdActivity.adTimestamp = 0;
        AdActivity.lastAdShowTime = 0;
        AdActivity.adDialogEnabled = true;

        // An app id of "1" or an empty express code id means the base config must be fetched
        // first; otherwise the app-specific ad settings are requested.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getExpressCodeId())) {

            fetchChannelConfig();
        } else {


            fetchAdConfig();
        }
    }

    
    /**
     * A zero transition makes the hand-off to MainActivity appear without the launcher's exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added to the window, so the title
        // removal and full-screen flags are set ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
