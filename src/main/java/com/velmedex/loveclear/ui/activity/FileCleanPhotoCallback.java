/*
 * Receives the photo scan result for the file-clean screen. When the scan finishes, it appends the
 * items to the activity's photo list, sets the size of the first adapter row to their total and
 * redraws that row. Progress, size, path and cancel events are received but have no effect.
 */
package com.velmedex.loveclear.ui.activity;

import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.scan.ScanTask;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

class FileCleanPhotoCallback implements ScanTask.ScanCallback<List<MultiItemEntity>> {
  final FileCleanActivity activity;

  @Override  public void onProgress(float fraction) {

  }

  @Override  public void onFinished(List<MultiItemEntity> result) {
    activity.photoItems.addAll(result);
    ((GroupItem) activity.fileAdapter.getData().get(0))
        .setSize(activity.calculateTotalSize(result));
    activity.fileAdapter.notifyItemChanged(0);
  }

  @Override  public void onCancelled(List<MultiItemEntity> result) {

  }

  FileCleanPhotoCallback(FileCleanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSizeFound(long size) {
  }

  @Override
  public void onPathFound(String currentPath) {
  }
}
