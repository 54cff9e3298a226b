package com.velmedex.loveclear.ui.activity;

import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.scan.ScanTask;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * On load, appends items to videoItems and writes their total size into the GroupItem at
 * adapter position 2. That index must hold a GroupItem. A later onFinished overwrites the size
 * with only its own batch's total.
 */
class FileCleanVideoCallback implements ScanTask.ScanCallback<List<MultiItemEntity>> {

    final FileCleanActivity activity;

    FileCleanVideoCallback(FileCleanActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinished(List<MultiItemEntity> items) {
        activity.videoItems.addAll(items);
        GroupItem groupItem = (GroupItem) activity.fileAdapter.getData().get(2);
        long totalSize = activity.calculateTotalSize(items);
        groupItem.setSize(totalSize);
        activity.fileAdapter.notifyItemChanged(2);
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onSizeFound(long size) {
    }

    @Override
    public void onPathFound(String path) {
    }

    @Override
    public void onCancelled(List<MultiItemEntity> partialList) {
    }
}
