/*
 * Binds each AppItem to a row of one layout, showing its name and an icon given as a drawable
 * resource id.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import com.velmedex.loveclear.bean.AppItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppAdapter extends BaseQuickAdapter<AppItem, BaseViewHolder> {

    public AppAdapter() {
        super(R.layout.mtrl_picker_fullscreen);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppItem item) {

        // getAppIcon yields a resource id, so setImageResource is used here rather than a
        // Drawable.
        helper.setImageResource(R.id.exitUntilCollapsed,item.getAppIcon());
        helper.setText(R.id.transitionToEnd,item.getAppName());
    }
}
