/*
 * Click listener made by the view binding. Accepted clicks, after the ButterKnife base filters
 * rapid repeats, go with their view to HomeFragment.onClick.
 */
package com.velmedex.loveclear.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeClickListenerThree extends DebouncingOnClickListener {
  final HomeFragment fragment;

  HomeClickListenerThree(HomeFragment_ViewBinding viewBinding, HomeFragment fragment) {
    this.binding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }

  final HomeFragment_ViewBinding binding;
}
