/*
 * When the scan animator ends, it shows the scan state text and the scan layout and hides the
 * turbine image. It then sets the fragment's scan state to 4, refreshes the scan UI with that
 * value and opens SuccessActivity with the checked size and 1.
 */
package com.velmedex.loveclear.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.velmedex.loveclear.ui.activity.SuccessActivity;

class HomeScanCompleteListener extends AnimatorListenerAdapter {

        final HomeFragment fragment;

        HomeScanCompleteListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.mTvScanState.setVisibility(View.VISIBLE);
            fragment.mScanLayout.setVisibility(View.VISIBLE);
            fragment.mIvTurbine.setVisibility(View.INVISIBLE);
            fragment.scanState = 4;
            fragment.updateScanUi(fragment.scanState);
            SuccessActivity.start(fragment.activity, fragment.checkedSize, 1);
        }
    }
