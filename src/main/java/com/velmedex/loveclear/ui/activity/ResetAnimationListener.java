/*
 * Returns PhoneAccelerateActivity to its scan view when an animation ends. The rocket animation
 * stops, the scan layout and the check text are shown again, and the status bar and collapsing
 * toolbar get their default look back. It undoes the hiding and rocket start that ScanEndListener
 * performs.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

class ResetAnimationListener extends AnimatorListenerAdapter {

    final PhoneAccelerateActivity activity;

    ResetAnimationListener(PhoneAccelerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Does nothing once the activity is finishing.
        if (!activity.isFinishing()) {
            // Stopped first, so the rocket no longer runs once the scan view is back.
            activity.rocketAnimation.stop();
            activity.mScanLayout.setVisibility(View.VISIBLE);
            activity.mTvCheck.setVisibility(View.VISIBLE);
            BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.design_default_color_background));
            activity.mCollapsingToolBar.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_play);
            // The scrim uses the same color as the BarUtils.setStatusBarColor call above.
            activity.mCollapsingToolBar.setContentScrimColor(ContextCompat.getColor(activity, R.color.design_default_color_background));

        }
    }
}
