package com.velmedex.loveclear.bean;

import ad.manager.R;

/**
 * One day of the sign-in row. state is 1 for signed, 0 for not signed and -1 for a day to come.
 */
public class StepItem {

    private String day;
    private int state;

    public StepItem(String day, int state) {
        this.day = day;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getStateIcon() {
        if (state == 1) {
            return R.drawable.tt_common_download_btn_bg;
        }
        return state == 0 ? R.drawable.tt_circle_solid_mian : R.drawable.tt_common_download_bg;
    }
}
