package com.velmedex.loveclear.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.blankj.utilcode.util.RegexUtils;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged( CharSequence charSequence, int start, int count, int after) {
        // 输入前

    }

    @Override
    public void onTextChanged( CharSequence charSequence, int start, int before, int count) {
        // 输入改变

    }

    /**
     * Runs after each edit of the watched field. phoneValid takes the result of RegexUtils.isMobileExact on its text, and
     * the verification button follows it.
     */
    @Override
    public void afterTextChanged( Editable editable) {
        // 输入完毕
        activity.phoneValid = RegexUtils.isMobileExact(editable.toString());
        activity.mBtnVerification.setEnabled(activity.phoneValid);
        // Login also needs a verification code that is not blank after trimming.
        activity.mBtnLogin.setEnabled(activity.phoneValid && !TextUtils.isEmpty(activity.mEditVerification.getText().toString().trim()));
    }
}
