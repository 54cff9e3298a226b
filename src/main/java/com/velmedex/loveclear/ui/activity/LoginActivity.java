/*
 * Runs a phone login form. In initData the two EditTexts get text watchers, the verification
 * button starts a countdown timer, and the login button checks the entered phone and code, showing
 * a long toast for the first problem it finds. The timer is created with the activity and
 * cancelled in onDestroy.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.ui.base.BaseActivity;
import com.blankj.utilcode.util.RegexUtils;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.center)
    EditText mEditPhone;
    @BindView(R.id.center_vertical)
    EditText mEditVerification;
    @BindView(R.id.action_context_bar)
    Button mBtnVerification;
    @BindView(R.id.action_bar_spinner)
    Button mBtnLogin;

    boolean phoneValid;
    /**
     * CountDownTimer counts down 60500 ms in 1000 ms ticks. The same instance is started on each
     * verification tap, and LoginCountDownTimer is built with this activity.
     */
    private CountDownTimer countDownTimer = new LoginCountDownTimer(this, 60500L, 1000L);

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_layout_tab_icon;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each field gets its own watcher type, and both watchers are constructed with this
        // activity.
        mEditPhone.addTextChangedListener(new LoginTextWatcher(this));
        mEditVerification.addTextChangedListener(new VerificationTextWatcher(this));
    }

    /**
     * The login button checks, in order: phone empty, RegexUtils.isMobileExact rejecting the phone, then code empty.
     * Only the first failing check shows its toast. Because of trim(), whitespace-only input
     * counts as empty.
     */
    @OnClick({R.id.action_bar_spinner, R.id.action_context_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_spinner:
                String phone = mEditPhone.getText().toString().trim();
                String code = mEditVerification.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showLongToast(getString(R.string.tt_video_dial_replay));
                } else if (!RegexUtils.isMobileExact(phone)) {
                    showLongToast(getString(R.string.tt_dislike_feedback_repeat));
                } else if (TextUtils.isEmpty(code)) {
                    showLongToast(getString(R.string.tt_confirm_download));
                }
                break;
            case R.id.action_context_bar:
                countDownTimer.start();
                break;
            default:
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling is needed because a running CountDownTimer keeps delivering ticks to
        // LoginCountDownTimer, which was built with this activity, after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar.setTitle(R.string.tt_video_dial_phone);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.background_material_dark));
        toolbar.setNavigationIcon(R.drawable.material_ic_clear_black_24dp);
    }
}
