/*
 * Forwards clicks from views bound by PhoneAccelerateActivity_ViewBinding to the activity's
 * onClick, with ButterKnife's debouncing dropping rapid repeat clicks.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccelerateClickListener extends DebouncingOnClickListener {

    final PhoneAccelerateActivity_ViewBinding b;
    final PhoneAccelerateActivity activity;

    AccelerateClickListener(PhoneAccelerateActivity_ViewBinding b, PhoneAccelerateActivity activity) {
        this.b = b;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed unchanged, and the activity's onClick decides what follows.
        activity.onClick(view);
    }
}
