/*
 * Debounced click forwarder for PersonalInformationActivity. Each accepted click ends in the
 * activity's single onClick method.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListenerOne extends DebouncingOnClickListener {
  final PersonalInformationActivity_ViewBinding binding;
  final PersonalInformationActivity activity;

  PersonalInfoClickListenerOne(PersonalInformationActivity_ViewBinding binding,
      PersonalInformationActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view goes through unchanged. The stored binding is only kept, not read.
    activity.onClick(view);
  }
}
