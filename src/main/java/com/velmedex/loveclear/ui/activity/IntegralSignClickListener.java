/*
 * Passes clicks to IntegralSignActivity.onClick, with DebouncingOnClickListener dropping repeat
 * taps that come in too quickly.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntegralSignClickListener extends DebouncingOnClickListener {
  final IntegralSignActivity_ViewBinding binding;
  final IntegralSignActivity activity;

  IntegralSignClickListener(IntegralSignActivity_ViewBinding binding,
      IntegralSignActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed through as received. The binding field is stored but never read here.
    activity.onClick(view);
  }
}
