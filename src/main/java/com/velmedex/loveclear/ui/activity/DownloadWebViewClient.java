/*
 * Sends a WebView's clicks out to other apps while keeping ordinary links inside the view. Any
 * resource request whose URL contains "downloadClick" opens the fixed url this client was built
 * with through an app chooser. Top-level navigations to URLs with the two listed prefixes go to
 * ACTION_VIEW. http and https URLs reload in the same view, and every navigation is reported as
 * handled.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DownloadWebViewClient extends WebViewClient {
    /**
     * Target opened on a download click; it is never the request that is being loaded.
     */
    final String url;
    final GameH5Activity activity;

    DownloadWebViewClient(GameH5Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This is a substring test on the whole request URL, so "downloadClick" anywhere in the
        // path or query triggers it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl().toString().contains("downloadClick")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            //注意此处的判断intent.resolveActivity()可以返回显示该Intent的Activity对应的组件名
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.mtrl_picker_toggle_to_calendar_input_mode)));
            }
            // Returning null lets the WebView go on loading the matched request itself.
            return null;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String requestUrl = request.getUrl().toString();
        // If startActivity throws, for example because no app handles the scheme, the method
        // returns true so the WebView does not try the URL.
        try {
            if (requestUrl.startsWith("alipays:") || requestUrl.startsWith("alipay")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(requestUrl));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            return true;
        }
        // Returning true here and below means the WebView never navigates by itself, so any other
        // scheme is not loaded at all.
        if (requestUrl.startsWith("http") || requestUrl.startsWith("https")) {
            view.loadUrl(requestUrl);
            return true;
        }
        return true;
    }
}
