/*
 * Moves on from the splash screen when its animation ends. The animation is stopped and cleared
 * from the view, MainActivity is opened and SplashActivity closes.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;
    final View view;

    SplashAnimationListener(SplashActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.cancel();
        // Detaches the animation from the view before the screen is left.
        view.clearAnimation();
        activity.navigateTo(MainActivity.class);
        activity.closeActivity();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
