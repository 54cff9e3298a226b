package com.velmedex.loveclear.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the verification code field: login is enabled once the phone number is valid and the
 * code is not blank after trimming.
 */
class VerificationTextWatcher implements TextWatcher {
    final LoginActivity activity;

    VerificationTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged( CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged( CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged( Editable editable) {
        activity.mBtnLogin.setEnabled(activity.phoneValid && !TextUtils.isEmpty(editable.toString().trim()));
    }
}
