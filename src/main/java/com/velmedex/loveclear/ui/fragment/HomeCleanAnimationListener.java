/*
 * When the animator finishes, it starts the dot view's clean phase, then starts the ring animation
 * on the fragment's turbine image, and finally calls the fragment's startClean, in that order.
 */
package com.velmedex.loveclear.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HomeCleanAnimationListener extends AnimatorListenerAdapter {

        final HomeFragment fragment;

        HomeCleanAnimationListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.movingDotView.startClean();
            fragment.startRingAnimation(fragment.mIvTurbine);
            // 开始清理
            fragment.startClean();

        }
    }
