/*
 * Passes each tap on a view to the nickname activity's onClick through a debouncing base listener,
 * which ignores repeat taps that come in quick succession. It also keeps a reference to the
 * binding that created it.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeNicknameClickListener extends DebouncingOnClickListener {
  final com.velmedex.loveclear.ui.activity.ChangeNicknameActivity_ViewBinding binding;

  final com.velmedex.loveclear.ui.activity.ChangeNicknameActivity activity;

  ChangeNicknameClickListener(com.velmedex.loveclear.ui.activity.ChangeNicknameActivity_ViewBinding binding, com.velmedex.loveclear.ui.activity.ChangeNicknameActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
