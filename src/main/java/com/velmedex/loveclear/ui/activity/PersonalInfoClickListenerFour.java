/*
 * Sends clicks that pass Butter Knife's debounce to PersonalInformationActivity.onClick, so all
 * handling stays in the activity.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListenerFour extends DebouncingOnClickListener {
  final PersonalInformationActivity_ViewBinding binding;
  final PersonalInformationActivity activity;

  PersonalInfoClickListenerFour(PersonalInformationActivity_ViewBinding binding,
      PersonalInformationActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is passed along so the activity can tell which one fired. The binding is not
    // used here.
    activity.onClick(view);
  }
}
