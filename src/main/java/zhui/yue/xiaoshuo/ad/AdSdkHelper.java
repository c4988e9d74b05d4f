/*
 * Builds the ad SDK configuration from AdConfig and a stored personalized-ads preference, starts
 * the SDK and exposes its manager. The preference lives in SharedPreferences and is read whenever
 * a config is built. setAdNoticeOpen saves the preference and also pushes an updated config to the
 * running SDK.
 */
package zhui.yue.xiaoshuo.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import zhui.yue.xiaoshuo.App;

/**
 * 广告SDK帮助类
 */
public class AdSdkHelper {

    private static TTAdConfig buildConfig() {
        TTAdConfig config;
        // The two builders differ only in directDownloadNetworkType(), which adPlatform 2 leaves
        // out.
        if (AdConfig.adPlatform != 2) {
            config = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsData(AdSdkHelper.isAdNoticeOpen()))//设置个性化广告开关
                    .useTextureView(true)//使用TextureView控件播放视频
                    .allowShowNotify(true)//是否允许sdk展示通知栏提示
                    .debug(false)//测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .supportMultiProcess(false)
                    .build();
        } else {
            config = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .data(buildPersonalAdsData(AdSdkHelper.isAdNoticeOpen()))//设置个性化广告开关
                    .useTextureView(true)//使用TextureView控件播放视频
                    .allowShowNotify(true)//是否允许sdk展示通知栏提示
                    .debug(false)//测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .supportMultiProcess(false)
                    .build();
        }

        return config;
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        // Init is skipped only once the SDK reports success, so a call while an init is pending or
        // after one failed starts it again instead of reporting success.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
        } else {
            if (callback != null)
                callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Example: true gives [{"name":"personal_ads_type","value":"1"}], and false gives the same
     * with "0". If building the JSON fails, it returns an empty string.
     */
    private static String buildPersonalAdsData(boolean isOpenAd) {
        try {
            JSONArray personalAdsTypeConfigArr = new JSONArray();
            JSONObject personalAdsTypeItemJo = new JSONObject();
            personalAdsTypeItemJo.put("name", "personal_ads_type");
            personalAdsTypeItemJo.put("value", isOpenAd ? "1" : "0");
            personalAdsTypeConfigArr.put(personalAdsTypeItemJo);

            return personalAdsTypeConfigArr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static boolean isAdNoticeOpen() {
        // 获取sp中存储的是否打开广告的标识,默认开启
        SharedPreferences preferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // A missing key defaults to true, so personalized ads stay on until the user turns them
        // off.
        return preferences.getBoolean("isOpen", true);
    }

    /**
     * Public entry point. If the SDK has already initialized, the callback receives success
     * directly.
     */
    public static void initAdSdk(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }

    public static void setAdNoticeOpen(boolean openAd) {
        //将是否打开广告的标识存进sp中
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", openAd).apply();
        //设置是否开启个性化广告推荐
        TTAdConfig sConfig = new TTAdConfig.Builder()
                .data(buildPersonalAdsData(openAd))
                .build();
        // Besides saving the value for the next buildConfig, this applies the setting to the SDK
        // that is already running.
        TTAdSdk.updateAdConfig(sConfig);
    }
}
