/*
 * Binds each GroupItem to a row showing its icon resource, its title and its byte size as readable
 * text.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.text.format.Formatter;

import com.velmedex.loveclear.bean.GroupItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FileCleanAdapter extends BaseQuickAdapter<GroupItem, BaseViewHolder> {

    public FileCleanAdapter() {
        super(R.layout.mtrl_picker_header_title_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupItem item) {

        helper.setImageResource(R.id.exitUntilCollapsed, item.getIcon());
        helper.setText(R.id.tt_app_privacy_tv, item.getTitle());

        // Formatter.formatFileSize turns the raw byte count from getSize into a short,
        // locale-aware string with a unit, using the row view's Context.
        String size = Formatter.formatFileSize(helper.itemView.getContext(), item.getSize());

        helper.setText(R.id.tt_app_developer, size);
    }
}
