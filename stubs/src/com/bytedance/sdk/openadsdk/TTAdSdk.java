// Stand-in for the Pangle ad SDK: init always succeeds and every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad";
    private static boolean initSuccess;

    private TTAdSdk() {
    }

    /**
     * Ignores its arguments and calls success() at once, unlike Pangle, which may call fail().
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return context -> new NoAdNative();
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Every load here posts a failure to the main thread, unlike Pangle, which can deliver ads.
     */
    private static final class NoAdNative implements TTAdNative {

        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError()));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }
    }
}
