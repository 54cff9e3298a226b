/*
 * Passes each click on to ImClearActivity.onClick once Butter Knife's DebouncingOnClickListener
 * has dropped rapid repeat taps.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImClearClickListener extends DebouncingOnClickListener {
  final ImClearActivity_ViewBinding binding;
  final ImClearActivity activity;

  ImClearClickListener(ImClearActivity_ViewBinding binding,
      ImClearActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view goes through unchanged, so the activity can tell which view was tapped.
    activity.onClick(view);
  }
}
