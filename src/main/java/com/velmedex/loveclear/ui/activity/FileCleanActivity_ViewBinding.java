/*
 * Looks up the file-clean activity's five views in the given root view and stores each one in the
 * matching activity field. unbind clears those fields again. Each lookup throws if its id is
 * missing or the view has another type, and the error message names the field. A binding can be
 * unbound only once.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.loveclear.ui.view.CircleTextProgressbar;

public class FileCleanActivity_ViewBinding implements Unbinder {
  private FileCleanActivity target;

  @UiThread
  public FileCleanActivity_ViewBinding(FileCleanActivity target, View source) {
    // target is kept so that unbind can later clear the same fields it filled here.
    this.target = target;

    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.add, "field 'circleProgressBar'", CircleTextProgressbar.class);
    target.mTvPhoneStorage = Utils.findRequiredViewAsType(source, R.id.tt_ad_logo, "field 'mTvPhoneStorage'", TextView.class);
    target.mTvStoragePercent = Utils.findRequiredViewAsType(source, R.id.tt_app_privacy, "field 'mTvStoragePercent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileCleanActivity target = this.target;
    // A second unbind call finds target already null and stops here with an exception. It never
    // touches the fields of an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds references to its views through these fields.
    target.mCollapsingToolbarLayout = null;
    target.circleProgressBar = null;
    target.mTvPhoneStorage = null;
    target.mTvStoragePercent = null;
    target.mRecyclerView = null;
  }
}
