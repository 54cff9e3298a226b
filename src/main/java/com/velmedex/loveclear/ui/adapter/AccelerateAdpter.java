/*
 * Binds each AppProcessInfo to a row of one layout, showing the app name and the app's Drawable
 * icon, and passing false to setGone for the view with id action_mode_close_button.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import com.velmedex.loveclear.bean.AppProcessInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccelerateAdpter extends BaseQuickAdapter<AppProcessInfo, BaseViewHolder> {

    public AccelerateAdpter() {
        super(R.layout.mtrl_picker_header_fullscreen);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppProcessInfo item) {

        helper.setText(R.id.tt_app_privacy_tv,item.getAppName());

        helper.setImageDrawable(R.id.exitUntilCollapsed,item.getIcon());

        helper.setGone(R.id.action_mode_close_button,false);

    }
}
