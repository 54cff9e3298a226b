/*
 * Forwards each click that passes DebouncingOnClickListener's check to MineFragment.onClick,
 * passing the clicked view. It also holds the binding that created it.
 */
package com.velmedex.loveclear.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentClickListener2 extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentClickListener2(MineFragment_ViewBinding mineFragment_ViewBinding, MineFragment mineFragment) {
        this.binding = mineFragment_ViewBinding;
        this.fragment = mineFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
