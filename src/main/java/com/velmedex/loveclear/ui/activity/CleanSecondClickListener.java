package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A second debounced handler; activity.onClick tells the two apart by the view.
 */
class CleanSecondClickListener extends DebouncingOnClickListener {

    final PhoneCleanActivity_ViewBinding b;
    final PhoneCleanActivity activity;

    CleanSecondClickListener(PhoneCleanActivity_ViewBinding b, PhoneCleanActivity activity) {
        this.b = b;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
