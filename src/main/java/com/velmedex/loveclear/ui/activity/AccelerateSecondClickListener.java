/*
 * Second debounced click bridge for PhoneAccelerateActivity: it keeps the binding and the activity
 * and sends each accepted click to the same onClick as AccelerateClickListener.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccelerateSecondClickListener extends DebouncingOnClickListener {
    final PhoneAccelerateActivity_ViewBinding b;
    final PhoneAccelerateActivity activity;

    AccelerateSecondClickListener(PhoneAccelerateActivity_ViewBinding b, PhoneAccelerateActivity activity) {
        this.b = b;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        // Only clicks that pass the debounce get here.
        activity.onClick(view);
    }
}
