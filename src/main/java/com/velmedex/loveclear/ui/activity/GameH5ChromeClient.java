/*
 * Mirrors a WebView's loading progress into the GameH5Activity's mProgressBar, and hides the bar
 * once progress reaches 100, so the bar stays visible for any lower value.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GameH5ChromeClient extends WebChromeClient {

    final GameH5Activity activity;

    GameH5ChromeClient(GameH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.mProgressBar.setVisibility(View.GONE);
        }
    }
}
