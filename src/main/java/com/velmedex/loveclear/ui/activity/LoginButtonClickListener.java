/*
 * Passes debounced clicks from the login screen straight to LoginActivity.onClick, so that method
 * holds the actual handling.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  LoginButtonClickListener(LoginActivity_ViewBinding binding,
      LoginActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Only the activity is used here. The binding reference is kept alongside it.
    activity.onClick(view);
  }
}
