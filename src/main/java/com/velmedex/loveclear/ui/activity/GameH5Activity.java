/*
 * Shows a web page in a WebView with JavaScript turned on. The address and title come from intent
 * extras that start sets. The back key and the toolbar's navigation button both step back through
 * the page history first, and leave the screen only when there is no history left. The
 * WebViewClient class is chosen by platform level.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velmedex.loveclear.ui.base.BaseActivity;

public class GameH5Activity extends BaseActivity {

  @BindView(R.id.tt_battery_time_layout)
  WebView mWebView;
  @BindView(R.id.packed)
  ProgressBar mProgressBar;
  private String pageTitle;

  @Override

  public int getLayoutResId(@Nullable Bundle savedInstanceState) {
    return R.layout.design_bottom_sheet_dialog;
  }

  /**
   * The extra keys "h5" and "title" must match the ones initData reads.
   */
  public static void start(Activity activity, String url, String title) {
    Intent starter = new Intent(activity, GameH5Activity.class);
    starter.putExtra("h5", url);
    starter.putExtra("title", title);
    activity.startActivity(starter);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the key, so the activity is not closed while page history remains.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override

  public void initData(@Nullable Bundle savedInstanceState) {
    String url = getIntent().getStringExtra("h5");
    pageTitle = getIntent().getStringExtra("title");
    mWebView.setWebChromeClient(new GameH5ChromeClient(this));
    // From API 24 on, one client class is used; below that, another. Both get the activity and the
    // starting url.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      mWebView.setWebViewClient(new DownloadWebViewClient(this, url));
    } else {
      mWebView.setWebViewClient(new LegacyDownloadWebViewClient(this, url));
    }
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.loadUrl(url);
    getSupportActionBar().setTitle(pageTitle);
    // The toolbar arrow follows the same rule as the back key in onKeyDown.
    toolbar.setNavigationOnClickListener(v -> {
      if (mWebView.canGoBack()) {
        mWebView.goBack();
      } else {
        onBackPressed();
      }
    });
  }
}
