/*
 * Runs the verification button's countdown. While the timer runs, the button stays disabled and
 * shows the whole seconds left. When the timer ends, the button gets its string resource text back
 * and becomes clickable again.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.CountDownTimer;

import java.util.Locale;

class LoginCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    LoginCountDownTimer(LoginActivity loginActivity, long millisInFuture,
                        long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = loginActivity;
    }

    @Override
    public void onFinish() {
        // The text is restored before the button is re-enabled, so the button never becomes
        // clickable while still showing a seconds count.
        activity.mBtnVerification.setText(activity.getString(R.string.tt_appdownloader_notification_waiting_download_complete_handler));
        activity.mBtnVerification.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mBtnVerification.setEnabled(false);
        // Integer division truncates, so 59800 ms left shows as "59s".
        activity.mBtnVerification.setText(String.format(Locale.CHINA, "%ds", millisUntilFinished / 1000));
    }
}
