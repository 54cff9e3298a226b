/*
 * Works the same way as DownloadWebViewClient, but through the older String-URL overloads of
 * WebViewClient. The constructor's url is the fixed target opened on a "downloadClick" request,
 * while each override's url parameter is the URL being loaded. Below Lollipop the SDK check fails,
 * so every request falls through to the default handling.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LegacyDownloadWebViewClient extends WebViewClient {
    /**
     * Stored target; the overrides' parameters hide this name, so the code reaches it as this.url.
     */
    final String url;
    final GameH5Activity activity;

    LegacyDownloadWebViewClient(GameH5Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The parameter url is the requested resource, and only it is searched for
        // "downloadClick".
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && url.contains("downloadClick")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(this.url));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            //注意此处的判断intent.resolveActivity()可以返回显示该Intent的Activity对应的组件名
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.mtrl_picker_toggle_to_calendar_input_mode)));
            }
            // Null means the WebView loads this request normally.
            return null;
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            return true;
        }
        // Both branches return true, so schemes other than the listed ones are neither launched
        // nor loaded.
        if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        return true;
    }
}
