/*
 * Binds each IntegralItem to a row with its icon, name, amount line and button label, and
 * registers action_container for the adapter's child-click callback.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import com.velmedex.loveclear.bean.IntegralItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<IntegralItem, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.mtrl_picker_text_input_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralItem item) {
        
        helper.setImageResource(R.id.exitUntilCollapsed,item.getIcon());
        helper.setText(R.id.transitionToEnd,item.getName());
        // Prefixes "+" to getIntegral and appends a string resource, so an integral of 5 gives
        // "+5" followed by that text.
        helper.setText(R.id.time,"+"+item.getIntegral()+mContext.getString(R.string.tt_video_retry_des_txt));
        helper.setText(R.id.action_container,item.getBtnLabel());

        helper.addOnClickListener(R.id.action_container);

    }
}
