// Stand-in for the GDT ad SDK's ExpressInterstitialAD (not served here): loadHalfScreenAD reports
// loaded/cached/rendered on the main thread; then it is VALID until shown once, as a "广告" dialog.
package com.qq.e.ads.interstitial3;

import android.app.Activity;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.Placeholder;
import com.qq.e.comm.util.VideoAdValidity;

public final class ExpressInterstitialAD {

    private final ExpressInterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressInterstitialAD(Activity activity, String posId, ExpressInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption2 videoOption) {
    }

    public void loadHalfScreenAD() {
        Placeholder.MAIN.post(() -> {
            loaded = true;
            shown = false;
            listener.onAdLoaded();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) {
            return VideoAdValidity.NONE_CACHE;
        }
        return shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public void showHalfScreenAD(Activity activity) {
        if (checkValidity() != VideoAdValidity.VALID) {
            return;
        }
        shown = true;
        Placeholder.dialog(activity, () -> {
            listener.onShow();
            listener.onExpose();
        }, listener::onClose).show();
    }
}
