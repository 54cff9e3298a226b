/*
 * Listener for the dot group animation. It makes the image view visible when the animation starts;
 * at the end it clears the animation and sets the view INVISIBLE, so the view keeps its place in
 * the layout.
 */
package com.velmedex.loveclear.ui.base;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class DotAnimationListener implements Animation.AnimationListener {
    final BaseActivity activity;
    final ImageView view;

    DotAnimationListener(BaseActivity activity, ImageView imageView) {
        this.activity = activity;
        this.view = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
