/*
 * Animation listener that makes an image visible when its animation starts. When the animation
 * ends, it clears the animation and sets the image INVISIBLE, which hides it but keeps its layout
 * space, so neighbouring views do not shift. Repeats trigger nothing.
 */
package com.velmedex.loveclear.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HideOnEndAnimationListener implements Animation.AnimationListener {

    final ImageView view;
    final HomeFragment fragment;

    HideOnEndAnimationListener(HomeFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
