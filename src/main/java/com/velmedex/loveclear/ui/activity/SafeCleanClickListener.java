/*
 * Debounced click bridge from views bound by SafeCleanActivity_ViewBinding to
 * SafeCleanActivity.onClick.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SafeCleanClickListener extends DebouncingOnClickListener {

    final SafeCleanActivity_ViewBinding b;
    final SafeCleanActivity activity;

    SafeCleanClickListener(SafeCleanActivity_ViewBinding b, SafeCleanActivity activity) {
        this.b = b;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks that pass ButterKnife's debounce.
        activity.onClick(view);
    }
}
