/*
 * Debounced click bridge that sends clicks on views bound by PhoneCleanActivity_ViewBinding to
 * PhoneCleanActivity.onClick.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanClickListener extends DebouncingOnClickListener {

    final PhoneCleanActivity_ViewBinding b;
    final PhoneCleanActivity activity;

    CleanClickListener(PhoneCleanActivity_ViewBinding b, PhoneCleanActivity activity) {
        this.b = b;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through unchanged.
        activity.onClick(view);
    }
}
