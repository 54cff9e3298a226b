// Stand-in for the Pangle/TT ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk, not served here): init
// reports success on the main thread; getAdManager makes TTAdNative loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        MAIN.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
