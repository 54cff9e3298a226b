/*
 * Second check-change bridge for SettingActivity. It forwards to the same onCheckedChangeListener
 * as SettingCheckedListener, and buttonView is passed so the handler receives the switch that
 * changed.
 */
package com.velmedex.loveclear.ui.activity;

import android.widget.CompoundButton;

class SettingSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity_ViewBinding b;
    final SettingActivity activity;

    SettingSecondCheckedListener(SettingActivity_ViewBinding b, SettingActivity activity) {
        this.b = b;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the state after the change.
        activity.onCheckedChangeListener(buttonView, isChecked);
    }
}
