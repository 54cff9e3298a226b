/*
 * Wires the profile screen's views. The constructor copies three required views into the
 * activity's fields and gives each of four clickable views its own click listener, keeping those
 * views so unbind can detach them. unbind may run only once, because a second call finds the
 * target cleared and throws.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also guards against unbinding twice.
   */
  private PersonalInformationActivity target;

  private View descView;

  private View downloadSizeView;

  private View actionView;

  private View subtitleView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.easeInOut, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.transition_current_scene, "field 'mTvNickName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_desc, "method 'onClick'");
    descView = view;
    // Each listener is given both this binding and the target activity.
    view.setOnClickListener(new PersonalInfoClickListenerOne(this, target));
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_download_size, "method 'onClick'");
    downloadSizeView = view;
    view.setOnClickListener(new PersonalInfoClickListenerTwo(this, target));
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_action, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new PersonalInfoClickListenerThree(this, target));
    view = Utils.findRequiredView(source, R.id.action_bar_subtitle, "method 'onClick'");
    subtitleView = view;
    view.setOnClickListener(new PersonalInfoClickListenerFour(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Reading the target and then clearing it makes a repeated unbind fail at once instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvAccount = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that were built with the activity.
    descView.setOnClickListener(null);
    descView = null;
    downloadSizeView.setOnClickListener(null);
    downloadSizeView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
  }
}
