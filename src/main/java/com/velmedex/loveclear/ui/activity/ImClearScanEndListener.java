/*
 * When the scan animation ends and the activity is not finishing, it hides the scan layout, starts
 * the ring and dot animations, then calls finishCleaning.
 */
package com.velmedex.loveclear.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImClearScanEndListener extends AnimatorListenerAdapter {
    final ImClearActivity activity;

    ImClearScanEndListener(ImClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A finishing activity gets none of the steps below, so finishCleaning is never reached
        // for it.
        if (activity.isFinishing())
            return;
        activity.mScanLayout.setVisibility(View.INVISIBLE);
        activity.playRingAnimation(activity.mIvTurbine);
        activity.movingDotView.startClean();
        activity.finishCleaning();
    }
}
