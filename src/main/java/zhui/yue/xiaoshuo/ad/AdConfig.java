/*
 * Holds process-wide ad settings in mutable static fields. These cover the SDK app id, the code
 * ids each ad request uses, the on/off switches AdManager checks, and the adPlatform number that
 * AdActivity, AdFragment and AdSdkHelper branch on. Each vendor wrapper passes a comma-separated
 * id list to applyVendorConfig, which takes effect only when the build's channel string matches
 * that vendor.
 */
package zhui.yue.xiaoshuo.ad;

import android.text.TextUtils;

import zhui.yue.xiaoshuo.App;
import zhui.yue.xiaoshuo.R;

/**
 * 广告配置
 */
public class AdConfig {
    public static String appIdDefault = "YOUR_APP_KEY";
    private static String appId = "1";
    private static String expressCodeId = "";
    private static String interstitialCodeId = "";
    private static String fullScreenCodeId = "";
    private static String bannerCodeId = "";
    /**
     * AdManager shows ads only when this is true and adDisabled is false, so both switches must
     * allow it.
     */
    public static boolean adEnabled = true;
    /**
     * false to show ad
     */
    public static boolean adDisabled = false;
    public static boolean adSwitchOn = true;
    /**
     * Other classes read it as follows: 0 or 4 skips interstitials, 0 also skips the bottom
     * banner, and 5 skips banners. 2 enables the watch-ad dialog and selects a different SDK
     * config.
     */
    public static int adPlatform = 1;

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getExpressCodeId() {
        return expressCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }

    /**
     * Receives the fifth id from applyVendorConfig and stores nothing.
     */
    public static void setReservedCodeId(String fullScreenCodeId) {
    }

    public static void setExpressCodeId(String expressCodeId) {
        AdConfig.expressCodeId = expressCodeId;
    }

    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }

    public static void setHuaweiConfig(String config) {
        applyVendorConfig("huawei", config);
    }

    public static void setVivoConfig(String config) {
        applyVendorConfig("vivo", config);
    }

    public static void setXiaomiConfig(String config) {
        applyVendorConfig("xiaomi", config);
    }

    public static void setOppoConfig(String config) {
        applyVendorConfig("oppo", config);
    }

    public static void setThreeConfig(String config) {
        applyVendorConfig("three", config);
    }

    /**
     * Applies a vendor's code ids, "express,interstitial,fullScreen,banner,reserved", when this
     * build's channel is that vendor; "three" serves every other channel. Empty changes nothing.
     */
    private static void applyVendorConfig(String vendor, String config) {
        // The channel comes from a string resource, so it is fixed for each build.
        String channel = App.getContext().getString(R.string.channel);
        boolean otherChannel = !"huawei".equals(channel) && !"vivo".equals(channel)
                && !"xiaomi".equals(channel) && !"oppo".equals(channel);
        // Example: on channel "vivo" the vivo wrapper applies its ids. The "three" wrapper applies
        // only on channels that are none of the four vendors named above.
        if (TextUtils.isEmpty(config) || !(vendor.equals(channel) || ("three".equals(vendor) && otherChannel))) {
            return;
        }
        // String.split drops trailing empty parts. So "a,b,," yields two ids and leaves the later
        // code ids unchanged, while "a,,c" sets the interstitial id to an empty string.
        String[] ids = config.split(",");
        setExpressCodeId(ids[0].trim());
        if (ids.length > 1) {
            setInterstitialCodeId(ids[1].trim());
        }
        if (ids.length > 2) {
            setFullScreenCodeId(ids[2].trim());
        }
        if (ids.length > 3) {
            setBannerCodeId(ids[3].trim());
        }
        if (ids.length > 4) {
            setReservedCodeId(ids[4].trim());
        }
    }
}
