package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.bean.LocalMediaType;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Media categories. The first row acts as a header with a check box and its own size; later rows
 * hide the box and show the summed size of their media.
 */
public class ImClearAdapter extends BaseQuickAdapter<LocalMediaType, BaseViewHolder> {


    public ImClearAdapter() {
        super(R.layout.mtrl_picker_text_input_date_range);

    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMediaType item) {

        // Position 0 takes its size from getTotalSize; every other row sums its folders. The
        // handler left by the item this view showed before is dropped, so setChecked does not fire it.
        helper.setOnCheckedChangeListener(R.id.action_mode_close_button, null);
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.action_mode_close_button, true);
            helper.setChecked(R.id.action_mode_close_button, item.isChecked());

            helper.setVisible(R.id.disableScroll, false);

            helper.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(item.getTotalSize()));

        } else {
            helper.setVisible(R.id.action_mode_close_button, false);
            helper.setChecked(R.id.action_mode_close_button, false);

            helper.setVisible(R.id.disableScroll, true);

            helper.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(sumMediaSize(item.getItems())));
        }

        // Each toggle writes the state back to the item and posts that item under "im_head_check".
        helper.setOnCheckedChangeListener(R.id.action_mode_close_button, (buttonView, isChecked) -> {

            item.setChecked(isChecked);
            EventBus.getDefault().post(item, "im_head_check");

        });

        helper.setImageResource(R.id.exitUntilCollapsed, item.getType());
        helper.setText(R.id.tt_app_privacy_tv, item.getName());
    }

    /**
     * Adds the sizes of LocalMedia inside each LocalMediaFolder. Other entity types and null or
     * empty folders add nothing, and a sub item that is not a LocalMedia fails the cast. Example:
     * a folder holding 100 and 250 bytes gives 350.
     */
    private long sumMediaSize(List<MultiItemEntity> data) {

        long sum=0;

        for (MultiItemEntity itemEntity : data) {

            if (itemEntity instanceof LocalMediaFolder) {
                LocalMediaFolder mediaFolder = (LocalMediaFolder) itemEntity;

                if (mediaFolder.getSubItems() != null && mediaFolder.getSubItems().size() > 0) {
                    for (Object entity : mediaFolder.getSubItems()) {
                        sum += ((LocalMedia) entity).getSize();
                    }
                }
            }
        }
        return sum;
    }

}
