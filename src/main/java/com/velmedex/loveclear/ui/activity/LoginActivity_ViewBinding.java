/*
 * Binds LoginActivity's two EditTexts and two Buttons by id. Each button also gets its own click
 * listener: LoginViewClickListener for the verification button and LoginButtonClickListener for
 * the login button. unbind nulls all four fields, detaches both listeners, and throws if the
 * binding was already cleared.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Both button views are kept apart from the target's fields so that unbind can still reach
     * them to remove their listeners.
     */
    private View verificationButtonView;
    private View loginButtonView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.center, "field 'mEditPhone'", EditText.class);
        target.mEditVerification = Utils.findRequiredViewAsType(source, R.id.center_vertical, "field 'mEditVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.action_context_bar, "field 'mBtnVerification' and method 'onClick'");
        target.mBtnVerification = Utils.castView(view, R.id.action_context_bar, "field 'mBtnVerification'", Button.class);
        verificationButtonView = view;
        view.setOnClickListener(new LoginViewClickListener(this, target));
        // The shared local view is reassigned here, so the verification button must already be
        // stored in verificationButtonView before this lookup.
        view = Utils.findRequiredView(source, R.id.action_bar_spinner, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.action_bar_spinner, "field 'mBtnLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new LoginButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of running twice.
        this.target = null;

        target.mEditPhone = null;
        target.mEditVerification = null;
        target.mBtnVerification = null;
        target.mBtnLogin = null;

        verificationButtonView.setOnClickListener(null);
        verificationButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
