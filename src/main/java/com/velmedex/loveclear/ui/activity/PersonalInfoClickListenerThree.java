/*
 * Forwards clicks to PersonalInformationActivity.onClick after DebouncingOnClickListener filters
 * out taps repeated too quickly.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListenerThree extends DebouncingOnClickListener {
  final PersonalInformationActivity_ViewBinding binding;
  final PersonalInformationActivity activity;

  PersonalInfoClickListenerThree(PersonalInformationActivity_ViewBinding binding,
      PersonalInformationActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity receives the clicked view as it is. This listener adds no logic of its own.
    activity.onClick(view);
  }
}
