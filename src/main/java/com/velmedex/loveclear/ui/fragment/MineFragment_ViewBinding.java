/*
 * Binding for MineFragment. The constructor looks up views by id in the inflated source view,
 * stores four of them in the fragment's fields and gives eight views a click listener; unbind
 * later reverses all of it. Each clickable view is also kept in a private field so that unbind can
 * detach its listener. The target field doubles as the bound flag: the constructor sets it and the
 * first unbind clears it.
 */
package com.velmedex.loveclear.ui.fragment;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View loginNameView;
  private View avatarView;
  private View personalInfoView;
  private View integralSignView;
  private View settingView;
  private View downloadTextView;
  private View downloadSuccessView;
  private View aboutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string is
    // used only in that error message. This view serves both as a fragment field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.touch_outside, "field 'mTvLoginName' and method 'onClick'");
    target.mTvLoginName = Utils.castView(view, R.id.touch_outside, "field 'mTvLoginName'", TextView.class);
    loginNameView = view;
    view.setOnClickListener(new MineFragmentClickListener1(this, target));
    // findRequiredViewAsType finds and casts in one step; it is used for fields that take no
    // clicks.
    target.mTvLoginIntegral = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'mTvLoginIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.easeInOut, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.easeInOut, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new MineFragmentClickListener2(this, target));
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tt_app_score_rb, "field 'mTvVersion'", TextView.class);
    // From here on the views only take clicks, so they are kept in private fields and never
    // written to the fragment.
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_download_status, "method 'onClick'");
    personalInfoView = view;
    view.setOnClickListener(new MineFragmentClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_download_progress_new, "method 'onClick'");
    integralSignView = view;
    view.setOnClickListener(new MineFragmentClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_download_success_size, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new MineFragmentClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_download_text, "method 'onClick'");
    downloadTextView = view;
    view.setOnClickListener(new MineFragmentClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.tt_appdownloader_download_success, "method 'onClick'");
    downloadSuccessView = view;
    view.setOnClickListener(new MineSuccessClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tt_app_version_tv, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new MineVersionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws, instead of dereferencing fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoginName = null;
    target.mTvLoginIntegral = null;
    target.mIvAvatar = null;
    target.mTvVersion = null;

    // Each view's listener is cleared before its reference is dropped, so the views no longer keep
    // listeners that refer to this binding and the fragment.
    loginNameView.setOnClickListener(null);
    loginNameView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    integralSignView.setOnClickListener(null);
    integralSignView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    downloadTextView.setOnClickListener(null);
    downloadTextView = null;
    downloadSuccessView.setOnClickListener(null);
    downloadSuccessView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
