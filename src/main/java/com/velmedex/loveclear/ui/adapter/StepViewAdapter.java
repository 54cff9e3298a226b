/*
 * Draws one row of a step sequence per StepItem, choosing visibility and colours by layout
 * position. Position 0 hides the toggle view and position 6 hides the top view, while other rows
 * show both. Colours depend on whether a state is -1, and the toggle view's colour comes from the
 * previous item's state.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import com.velmedex.loveclear.bean.StepItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StepViewAdapter extends BaseQuickAdapter<StepItem, BaseViewHolder> {

    public StepViewAdapter() {
        super(R.layout.notification_template_icon_group);
    }


    @Override
    protected void convert(BaseViewHolder helper, StepItem item) {
        // The layout position decides the row's shape; position 6 gets the end-row treatment.
        int position = helper.getLayoutPosition();
        switch (helper.getLayoutPosition()) {
            //第一个
            case 0:
                // The view is hidden because setGone with false sets it to GONE, and position 0
                // has no previous item to colour it from.
                helper.setGone(R.id.toggle, false);
                helper.setBackgroundRes(R.id.top, item.getState() == -1 ? R.color.mtrl_outlined_icon_tint : R.color.mtrl_on_primary_text_btn_text_color_selector);
                helper.setImageResource(R.id.ghost_view, item.getStateIcon());
                break;
            case 6:
                helper.setGone(R.id.top, false);
                // The colour depends on the previous item, e.g. a state of -1 there gives the
                // outlined tint and any other value gives the selector.
                helper.setBackgroundRes(R.id.toggle, getData().get(position - 1).getState() != -1 ? R.color.mtrl_on_primary_text_btn_text_color_selector : R.color.mtrl_outlined_icon_tint);
                // This row ignores getStateIcon and picks between two fixed drawables, using the
                // first only when its state is 1.
                if (item.getState() == 1) {
                    helper.setImageResource(R.id.ghost_view, R.drawable.tt_common_download_btn_bg);
                }else{
                    helper.setImageResource(R.id.ghost_view, R.drawable.tt_common_download_bg);
                }
                break;
            default:
                helper.setGone(R.id.toggle, true);
                helper.setGone(R.id.top, true);
                helper.setImageResource(R.id.ghost_view, item.getStateIcon());
                // position - 1 is at least 0 here because position 0 is handled in its own case.
                helper.setBackgroundRes(R.id.toggle, getData().get(position - 1).getState() != -1 ? R.color.mtrl_on_primary_text_btn_text_color_selector : R.color.mtrl_outlined_icon_tint);
                helper.setBackgroundRes(R.id.top, item.getState() != -1 ? R.color.mtrl_on_primary_text_btn_text_color_selector : R.color.mtrl_outlined_icon_tint);
                break;
        }
    }
}
