// Stand-in for the GDT ad SDK's ExpressInterstitialAdListener (not served here).
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public interface ExpressInterstitialAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onRenderSuccess();

    void onRenderFail();

    void onVideoComplete();

    void onShow();

    void onExpose();

    void onClose();

    void onClick();

    void onError(AdError error);
}
