/*
 * Binds eleven view fields on the accelerate activity and attaches click listeners to two of those
 * views, the check text and the scan layout. It keeps both clickable views so unbind can clear
 * every field and detach both listeners. unbind throws if it is called a second time.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneAccelerateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private PhoneAccelerateActivity target;

  private View checkView;

  private View scanLayoutView;

  @UiThread
  public PhoneAccelerateActivity_ViewBinding(final PhoneAccelerateActivity target, View source) {
    this.target = target;

    View view;
    target.mCollapsingToolBar = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolBar'", CollapsingToolbarLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.textEnd, "field 'mTvCheck' and method 'onClick'");
    // castView throws if the view with this id is not a TextView, and names the field in the
    // message.
    target.mTvCheck = Utils.castView(view, R.id.textEnd, "field 'mTvCheck'", TextView.class);
    checkView = view;
    view.setOnClickListener(new AccelerateClickListener(this, target));
    target.mTvScanState = Utils.findRequiredViewAsType(source, R.id.tt_app_detail_back_tv, "field 'mTvScanState'", TextView.class);
    target.mTvJunkNum = Utils.findRequiredViewAsType(source, R.id.titleDividerNoCustom, "field 'mTvJunkNum'", TextView.class);
    target.mTvJunkUnit = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTvJunkUnit'", TextView.class);
    target.mIvRockets = Utils.findRequiredViewAsType(source, R.id.fitToContents, "field 'mIvRockets'", ImageView.class);
    target.mIvRocketFirs = Utils.findRequiredViewAsType(source, R.id.fixed, "field 'mIvRocketFirs'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
    // Both lists must be in the layout; a missing id makes the lookup throw while the activity is
    // being built.
    target.mAccelerateReyclerView = Utils.findRequiredViewAsType(source, R.id.SHOW_PROGRESS, "field 'mAccelerateReyclerView'", RecyclerView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_webview, "field 'mScanLayout' and method 'onClick'");
    target.mScanLayout = Utils.castView(view, R.id.privacy_webview, "field 'mScanLayout'", FrameLayout.class);
    scanLayoutView = view;
    view.setOnClickListener(new AccelerateSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAccelerateActivity target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolBar = null;
    target.mTvCheck = null;
    target.mTvScanState = null;
    target.mTvJunkNum = null;
    target.mTvJunkUnit = null;
    target.mIvRockets = null;
    target.mIvRocketFirs = null;
    target.mRecyclerView = null;
    target.mAccelerateReyclerView = null;
    target.mTvScan = null;
    target.mScanLayout = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // listeners that were built with the target activity.
    checkView.setOnClickListener(null);
    checkView = null;
    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
  }
}
