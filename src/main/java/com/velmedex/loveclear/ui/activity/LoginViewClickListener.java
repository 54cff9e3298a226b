/*
 * Another debounced click forwarder for LoginActivity. Every click that passes the debounce calls
 * the activity's onClick with the tapped view.
 */
package com.velmedex.loveclear.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginViewClickListener(LoginActivity_ViewBinding binding,
                           LoginActivity activity) {
        super();

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is handed over as is. The binding field is not consulted.
        activity.onClick(view);
    }
}
