/*
 * Another click forwarder for PersonalInformationActivity. Debounced clicks go straight to its
 * onClick with the tapped view.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListenerTwo extends DebouncingOnClickListener {
  final PersonalInformationActivity_ViewBinding binding;
  final PersonalInformationActivity activity;

  PersonalInfoClickListenerTwo(PersonalInformationActivity_ViewBinding binding,
      PersonalInformationActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Delegates entirely to the activity. The binding reference is held but not read.
    activity.onClick(view);
  }
}
