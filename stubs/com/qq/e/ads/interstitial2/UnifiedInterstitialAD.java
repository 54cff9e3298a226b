// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (not served here): loadAD reports onADReceive
// on the main thread; then it is valid until shown once, as a "广告" dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.Placeholder;

public final class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void loadAD() {
        Placeholder.MAIN.post(() -> {
            loaded = true;
            shown = false;
            listener.onADReceive();
        });
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        if (!isValid()) {
            return;
        }
        shown = true;
        Placeholder.dialog(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClosed).show();
    }
}
