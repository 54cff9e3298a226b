// Stand-in for the TT ad SDK's TTSplashAd (not served here): its view is a plain "广告" placeholder;
// once that view is on screen it reports onAdShow and, 1.5 s later, onAdTimeOver (once only).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * There is no skip control or click handling, so onAdSkip and onAdClicked never fire; a detach
 * cancels the timer, and a later attach calls onAdShow again and restarts the full 1.5 s.
 */
public final class TTSplashAd {

    private static final long SHOW_MILLIS = 1500;

    private final Context context;
    private AdInteractionListener listener;
    private TextView splashView;
    private boolean finished;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = Placeholder.view(context);
            Runnable timeOver = () -> {
                if (!finished) {
                    finished = true;
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }
            };
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (finished) {
                        return;
                    }
                    if (listener != null) {
                        listener.onAdShow(v, 0);
                    }
                    TTAdSdk.MAIN.postDelayed(timeOver, SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    TTAdSdk.MAIN.removeCallbacks(timeOver);
                }
            });
        }
        return splashView;
    }
}
