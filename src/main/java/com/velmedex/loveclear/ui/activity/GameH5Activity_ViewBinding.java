/*
 * Attaches the web view and the progress bar found in the root view to the activity's fields. It
 * throws, naming the field, if either view is missing or has another type. unbind clears both
 * fields.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameH5Activity_ViewBinding implements Unbinder {
  private GameH5Activity target;

  @UiThread
  public GameH5Activity_ViewBinding(GameH5Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tt_battery_time_layout, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.packed, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind call stops at the check above and throws.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
