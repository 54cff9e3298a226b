/*
 * Binds a flat list of AppProcessInfo rows showing name, icon and memory, each with a checkbox.
 * Toggling a box stores the state in the item, redraws that row and reports the summed memory of
 * all checked processes to the SelectedSizeListener.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.widget.CheckBox;

import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.ui.adapter.listener.SelectedSizeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProcessAdapter extends BaseQuickAdapter<AppProcessInfo, BaseViewHolder> {

    private SelectedSizeListener selectionListener;

    public ProcessAdapter() {
        super(R.layout.mtrl_picker_header_fullscreen);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppProcessInfo item) {
        holder.itemView.setBackgroundResource(R.drawable.tt_reward_full_live_back_btn_bg);
        holder.setText(R.id.tt_app_privacy_tv, item.getAppName());
        holder.setImageDrawable(R.id.exitUntilCollapsed, item.getIcon());
        holder.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(item.getMemory()));
        CheckBox checkBox = holder.getView(R.id.action_mode_close_button);
        // Removed before setChecked so that binding a recycled row does not fire the previous
        // row's listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        holder.setTextColor(R.id.tt_app_developer,checkBox.isChecked()? getRecyclerView().getResources().getColor(R.color.mtrl_navigation_item_text_color):getRecyclerView().getResources().getColor(R.color.dim_foreground_disabled_material_dark));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setCheck(isChecked);
            // The row is redrawn so that the size colour, chosen from the checkbox state at bind,
            // matches the new state.
            notifyItemChanged(holder.getAdapterPosition());
            updateSelectedMemory(getData());
        });

    }

    /**
     * Walks the whole list on every toggle. For example, checked processes of 50 and 70 report
     * 120, and none checked reports 0.
     */
    private void updateSelectedMemory(List<AppProcessInfo> list) {
        long memory = 0;
        for (AppProcessInfo process : list) {
            if (process.isCheck()) {
                memory += process.getMemory();
            }
        }
        if (selectionListener != null) {
            selectionListener.onSizeChanged(memory);
        }
    }

    public void setSelectionListener(SelectedSizeListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
