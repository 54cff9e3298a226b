/*
 * Restores the scan screen of PhoneCleanActivity when an animation ends. It shows mScanLayout and
 * resets the status bar color, the toolbar background and the content scrim.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

class CleanEndListener extends AnimatorListenerAdapter {

    final PhoneCleanActivity activity;

    CleanEndListener(PhoneCleanActivity parent) {
        activity = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skipped once the activity is finishing, so no view of a closing screen is changed.
        if (!activity.isFinishing()) {
            activity.mScanLayout.setVisibility(View.VISIBLE);
            BarUtils.setStatusBarColor(activity, activity.getResources().getColor(R.color.design_default_color_background));
            activity.mCollapsingToolbarLayout.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_play);
            // The scrim takes the same color as the status bar set above, so the collapsed toolbar
            // matches it.
            activity.mCollapsingToolbarLayout.setContentScrimColor(activity.getResources().getColor(R.color.design_default_color_background));
        }
    }
}
