// Stand-in for the TT ad SDK's TTNativeExpressAd (not served here): an interstitial whose render()
// reports success on the main thread and which then shows once, as a small "广告" dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Unlike the SDK, rendering here never fails and nothing is ever clicked, so onRenderFail and
 * onAdClicked never fire; a show call before the render post has run, or after destroy, does
 * nothing.
 */
public final class TTNativeExpressAd {

    private final Context context;
    private final float width;
    private final float height;
    private AdInteractionListener listener;
    private boolean rendered;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            rendered = true;
            if (listener != null) {
                listener.onRenderSuccess(Placeholder.view(context), width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (!rendered || shown || destroyed) {
            return;
        }
        shown = true;
        TextView view = Placeholder.view(activity);
        Dialog dialog = Placeholder.dialog(activity, view);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
    }

    public void destroy() {
        destroyed = true;
    }
}
