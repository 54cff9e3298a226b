/*
 * Listener for a view animation. On start the image becomes visible; on end its animation is
 * cleared and it is set INVISIBLE, which hides it while keeping its layout space. Repeats trigger
 * nothing.
 */
package com.velmedex.loveclear.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ShowOnStartAnimationListener implements Animation.AnimationListener{

    final HomeFragment fragment;
    final ImageView view;

    ShowOnStartAnimationListener(HomeFragment fragment,ImageView view){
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
