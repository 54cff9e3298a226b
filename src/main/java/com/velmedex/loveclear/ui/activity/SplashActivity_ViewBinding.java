/*
 * Assigns SplashActivity's four bound views from the source view and clears them again in unbind.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws with its description string if the id is missing or the view is not of
    // the given class.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.action_text, "field 'mCheckBox'", CheckBox.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.text_input_end_icon, "field 'mTvDesc'", TextView.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.textinput_helper_text, "field 'mTvGo'", TextView.class);
    target.mPrivacyLayout = Utils.findRequiredViewAsType(source, R.id.outline, "field 'mPrivacyLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTvDesc = null;
    target.mTvGo = null;
    target.mPrivacyLayout = null;
  }
}
