// Stand-in for the GDT ad SDK's SplashAD (not served here): fetchAndShowIn puts a plain "广告"
// placeholder in the container, reports onADPresent, and 1.5 s later onADDismissed (once only).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.Placeholder;

public final class SplashAD {

    private static final long SHOW_MILLIS = 1500;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean fetched;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (fetched) {
            return;
        }
        fetched = true;
        container.addView(Placeholder.view(activity),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.MAIN.post(listener::onADPresent);
        Placeholder.MAIN.postDelayed(listener::onADDismissed, SHOW_MILLIS);
    }
}
