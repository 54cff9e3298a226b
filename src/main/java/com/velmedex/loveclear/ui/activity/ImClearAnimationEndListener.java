/*
 * Animator end callback that reveals the scan layout of an ImClearActivity and recolors its status
 * bar and collapsing toolbar. It keeps the activity it was built with and works on that activity's
 * view fields directly.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

class ImClearAnimationEndListener extends AnimatorListenerAdapter {
    final ImClearActivity activity;

    ImClearAnimationEndListener(ImClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The scan layout and toolbar are checked for null, but the status bar is recolored
        // regardless.
        if (activity.mScanLayout != null)
            activity.mScanLayout.setVisibility(View.VISIBLE);
        BarUtils.setStatusBarColor(
                activity,
                activity.getResources().getColor(R.color.design_default_color_background)
        );
        if (activity.mCollapsingToolbarLayout != null) {
            activity.mCollapsingToolbarLayout.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_play);
            // The scrim uses the same color as the status bar, so the collapsed toolbar matches
            // it.
            activity.mCollapsingToolbarLayout.setContentScrimColor(
                    activity.getResources().getColor(R.color.design_default_color_background)
            );
        }
    }
}
