/*
 * Binds SettingActivity's two switches. The constructor finds each one by id in the source view,
 * stores it in the activity field, keeps the view and attaches a checked-change listener built
 * from this binding and the activity. unbind reverses all of this. Because unbind nulls target
 * first, a second call throws IllegalStateException.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The view is kept so unbind can detach its listener after the activity field is cleared.
   */
  private View viewSwitchNotification;

  private View viewSwitchFloatingBall;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is missing from source, so
    // both switches must exist in the layout.
    view = Utils.findRequiredView(source, R.id.spread, "field 'mSwitchNotification' and method 'onCheckedChangeListener'");
    target.mSwitchNotification = Utils.castView(view, R.id.spread, "field 'mSwitchNotification'", Switch.class);
    viewSwitchNotification = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new SettingCheckedListener(this, target));
    view = Utils.findRequiredView(source, R.id.split_action_bar, "field 'mSwitchFloatingBall' and method 'onCheckedChangeListener'");
    target.mSwitchFloatingBall = Utils.castView(view, R.id.split_action_bar, "field 'mSwitchFloatingBall'", Switch.class);
    viewSwitchFloatingBall = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new SettingSecondCheckedListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchNotification = null;
    target.mSwitchFloatingBall = null;

    ((CompoundButton) viewSwitchNotification).setOnCheckedChangeListener(null);
    viewSwitchNotification = null;
    ((CompoundButton) viewSwitchFloatingBall).setOnCheckedChangeListener(null);
    viewSwitchFloatingBall = null;
  }
}
