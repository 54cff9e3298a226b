/*
 * Fills SuccessActivity's six view fields from the source view with findRequiredViewAsType, which
 * checks both that each id is present and that the view has the expected class. unbind sets the
 * fields back to null.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    // A layout missing any of these six ids fails here with that field's description, instead of
    // failing later on a null field.
    target.mCollapsingToolBar = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolBar'", CollapsingToolbarLayout.class);
    target.mTvJunkNum = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTvJunkNum'", TextView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.enterAlways, "field 'mIvFlag'", ImageView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tt_app_privacy_url_tv, "field 'mTvUnit'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.text_input_end_icon, "field 'mTvDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolBar = null;
    target.mTvJunkNum = null;
    target.mIvFlag = null;
    target.mTvUnit = null;
    target.mTvDesc = null;
    target.mRecyclerView = null;
  }
}
