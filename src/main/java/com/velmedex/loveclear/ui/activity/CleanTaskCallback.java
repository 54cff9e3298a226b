/*
 * Receives ScanTask events for PhoneCleanActivity and applies them to the activity. Size, progress
 * and path events are posted to the UI thread, while finish and cancel hand the result list to
 * onScanFinished. Each update checks isFinishing first, so a scan that outlives the screen touches
 * no views.
 */
package com.velmedex.loveclear.ui.activity;

import com.velmedex.loveclear.scan.ScanTask;
import com.velmedex.loveclear.ui.view.MagicProgressBar;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

class CleanTaskCallback implements ScanTask.ScanCallback<List<MultiItemEntity>> {
    final PhoneCleanActivity activity;

    CleanTaskCallback(PhoneCleanActivity parent) {
        activity = parent;
    }

    @Override
    public void onCancelled(List<MultiItemEntity> result) {
        // A scan cut off by leaving the screen is run again on return instead.
        if (!activity.isFinishing() && !activity.scanStopped) {
            activity.onScanFinished(result);
        }
    }

    @Override
    public void onFinished(List<MultiItemEntity> result) {
        // Clears the activity's scanner reference before reporting, which onCancelled does not do.
        activity.scanner = null;
        if (!activity.isFinishing()) {
            activity.onScanFinished(result);
        }
    }

    @Override
    public void onSizeFound(long size) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                // Sizes add up across calls: 2048 and then 1024 give a totalSize of 3072 before
                // the view is refreshed.
                activity.totalSize += size; //累计已扫到垃圾大小
                activity.updateTotalView(); //更新大小
            }
        });
    }

    @Override
    public void onProgress(float progress) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            MagicProgressBar magicProgressBar = activity.magicProgressBar;
            // The bar may be absent, and then the update is skipped.
            if (null != magicProgressBar) {
                // Progress arrives on a 0 to 100 scale and the bar takes 0 to 1, so 45 becomes
                // 0.45.
                magicProgressBar.setPercent(progress / 100.0f);
            }
        });
    }

    @Override
    public void onPathFound(String path) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.mTvCurrentFile.setText(path);
            }
        });
    }
}
