/*
 * Click listener created by MineFragment_ViewBinding. The ButterKnife debouncing base filters
 * rapid repeat clicks and passes each accepted one, with its view, to MineFragment.onClick.
 */
package com.velmedex.loveclear.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineSuccessClickListener extends DebouncingOnClickListener {
  final MineFragment fragment;

  MineSuccessClickListener(MineFragment_ViewBinding viewBinding, MineFragment fragment) {
    this.binding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }

  final MineFragment_ViewBinding binding;
}
