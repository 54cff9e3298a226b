/*
 * Click listener created by MineFragment_ViewBinding. Clicks that pass the debouncing base go,
 * together with the clicked view, to MineFragment.onClick.
 */
package com.velmedex.loveclear.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineVersionClickListener extends DebouncingOnClickListener {
  final MineFragment fragment;

  MineVersionClickListener(MineFragment_ViewBinding viewBinding, MineFragment fragment) {
    this.binding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }

  final MineFragment_ViewBinding binding;
}
