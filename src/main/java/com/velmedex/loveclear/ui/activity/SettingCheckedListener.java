/*
 * Passes check changes from a switch bound by SettingActivity_ViewBinding to
 * SettingActivity.onCheckedChangeListener, together with the button and its new state.
 */
package com.velmedex.loveclear.ui.activity;

import android.widget.CompoundButton;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity_ViewBinding b;
    final SettingActivity activity;

    SettingCheckedListener(SettingActivity_ViewBinding b, SettingActivity activity) {
        this.b = b;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // There is no debouncing here, and every change is forwarded.
        activity.onCheckedChangeListener(buttonView, isChecked);
    }
}
