/*
 * Receives ScanTask results for ImClearActivity and writes them into that activity's fields. Size,
 * progress and path updates are moved onto the UI thread with runOnUiThread. Every callback checks
 * isFinishing before touching the activity's views or data.
 */
package com.velmedex.loveclear.ui.activity;

import com.velmedex.loveclear.bean.LocalMediaType;
import com.velmedex.loveclear.scan.ScanTask;

import java.util.List;

class ScanResultCallback implements ScanTask.ScanCallback<List<LocalMediaType>> {
    final ImClearActivity activity;

    ScanResultCallback(ImClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(List<LocalMediaType> results) {
        if (!activity.isFinishing())
            activity.loadMediaData(results);
    }

    @Override
    public void onCancelled(List<LocalMediaType> results) {
        // The scanner reference is cleared whenever a scan is cancelled, whether or not results
        // are shown.
        activity.scanner = null;
        // A scan cut off by leaving the screen is run again on return instead.
        if (!activity.isFinishing() && !activity.scanStopped)
            activity.loadMediaData(results);
    }

    @Override
    public void onSizeFound(long size) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                // totalBytes adds up across calls: reports of 100 and then 250 leave it at 350
                // more than before.
                activity.totalBytes += size;
                activity.refreshJunkText();
            }
        });
    }

    @Override
    public void onProgress(float progress) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing())
                activity.magicProgressBar.setPercent(progress);
        });
    }

    @Override
    public void onPathFound(String path) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing())
                activity.mTvCurrentFile.setText(path);
        });
    }
}
