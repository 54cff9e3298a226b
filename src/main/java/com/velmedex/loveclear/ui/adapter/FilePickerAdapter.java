/*
 * Lists files and folders with a check box per row and keeps the checked ones, with their total
 * byte size, in adapter state. Each check change, reset or select-all posts the running total as a
 * Long under the EventBus tag "update_check_size". deleteSelected asks for confirmation first,
 * then deletes every checked entry, drops it from the list, clears the selection and asks the
 * media scanner to rescan the deleted paths.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.media.MediaScannerConnection;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velmedex.loveclear.file.Logger;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FilePickerAdapter extends BaseQuickAdapter<File, BaseViewHolder> {


    /**
     * Checked files keyed by the adapter position at which they were checked; convert looks a row
     * up by its current position to restore its check box.
     */
    private SparseArray<File> selectedFiles = new SparseArray<>();

    /**
     * Bytes of all checked entries: folders count FileUtils.getLength, files count FileUtils.getFileLength.
     */
    private long selectedSize;

    public FilePickerAdapter() {

        super(R.layout.mtrl_picker_header_toggle);
    }

    @Override
    protected void convert(BaseViewHolder helper, final File item) {


        // Folders make easeIn visible and show the number of entries listFilesInDir returns; files
        // hide easeIn and show their formatted length.
        boolean isDir = FileUtils.isDir(item);

        if (isDir) {

            helper.setVisible(R.id.easeIn, true);
            helper.setImageResource(R.id.exitUntilCollapsed, R.drawable.material_ic_menu_arrow_up_black_24dp);
            helper.setText(R.id.text_input_end_icon, FileUtils.listFilesInDir(item).size() + "");
        } else {
            helper.setVisible(R.id.easeIn, false);
            helper.setImageResource(R.id.exitUntilCollapsed, R.drawable.tt_custom_dialog_loading_bg);
            helper.setText(R.id.text_input_end_icon, Formatter.formatFileSize(helper.itemView.getContext(), FileUtils.getFileLength(item)));
        }

        helper.setText(R.id.tt_app_privacy_tv, FileUtils.getFileName(item));
        CheckBox checkBox = helper.getView(R.id.action_mode_close_button);
        // Drops the handler left by the item this view showed before, so setChecked does not fire
        // it, then attaches one for the current item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedFiles.get(helper.getAdapterPosition()) != null);

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                Logger.log(helper.getAdapterPosition());
                // 选择中
                selectedFiles.put(helper.getAdapterPosition(), item);
                // Folders add their whole length from FileUtils.getLength and files their single
                // length, so the total matches what selectAll counts for the same rows.
                selectedSize += FileUtils.isDir(item) ? FileUtils.getLength(item) : FileUtils.getFileLength(item);
            } else {
                // Subtracts only when this position was recorded, so clearing a box that was never
                // counted leaves the total unchanged.
                if (selectedFiles.get(helper.getAdapterPosition()) != null) {
                    selectedFiles.remove(helper.getAdapterPosition());
                    selectedSize -= FileUtils.isDir(item) ? FileUtils.getLength(item) : FileUtils.getFileLength(item);
                }
            }

            // 选中一个, 发布一个事件
            EventBus.getDefault().post(Long.valueOf(selectedSize), "update_check_size");
        });
    }

    /**
     * 清空已经选择的文件
     */
    public void clearSelection() {
        selectedFiles.clear();
        selectedSize = 0;
        EventBus.getDefault().post(Long.valueOf(selectedSize), "update_check_size");
    }

    /**
     * 删除选择的文件
     */
    public void deleteSelected() {

        // Nothing is deleted unless the positive button is pressed; cancelable lets the dialog be
        // dismissed with no effect.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getRecyclerView().getContext());
        builder.content(R.string.tt_appdownloader_notification_download_failed);
        builder.contentColorRes(R.color.background_material_dark);
        builder.negativeText(R.string.mtrl_picker_range_header_only_end_selected);
        builder.positiveText(R.string.tt_appdownloader_label_reserve_wifi);
        builder.positiveColorRes(R.color.dim_foreground_disabled_material_dark);
        builder.onPositive((dialog, which) -> {

            List<String> paths = new ArrayList<>();

            // Walks the selection in key order; each file is deleted on disk, the delete result is
            // logged, and the file is removed from the list data by File equality.
            for (int i = 0; i < selectedFiles.size(); i++) {

                // 删除文件
                File file = selectedFiles.valueAt(i);

                Logger.log(file.getPath());
                paths.add(file.getPath());

                Logger.log(FileUtils.delete(file));

                // 从列表中删除
                getData().remove(file);
            }

            // Redraws after all removals, then clearSelection empties the map and posts a total of
            // 0 so listeners reset.
            notifyDataSetChanged();
            // 清空已选择的文件
            clearSelection();

            // 更新相册,使已删除的文件同步删除
            MediaScannerConnection.scanFile(getRecyclerView().getContext(), paths.toArray(new String[paths.size()]), null, null);
        });
        builder.cancelable(true);
        builder.show();

    }

    /**
     * Records every current row by its position, posts the bytes of all rows under
     * "update_check_size", then redraws so each checkbox reads its state from the map.
     */
    public void selectAll() {

        // Resets the total before summing so earlier checks are not counted twice; positions
        // already in the map are overwritten. Example: rows of 10, 20 and 30 bytes post 60 however
        // many were checked before.
        selectedSize = 0;
        for (int i = 0; i < getData().size(); i++) {
            Logger.log(i);
            selectedFiles.put(i, getData().get(i));
            selectedSize += FileUtils.isDir(getData().get(i)) ? FileUtils.getLength(getData().get(i)) : FileUtils.getFileLength(getData().get(i));
        }
        EventBus.getDefault().post(Long.valueOf(selectedSize), "update_check_size");

        notifyDataSetChanged();
    }
}
