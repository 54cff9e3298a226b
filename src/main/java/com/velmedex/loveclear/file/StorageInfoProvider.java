package com.velmedex.loveclear.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageInfoProvider {

    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }

    /**
     * Sizes of external storage. Falls back to the File figures when StatFs reports 0 (as it does
     * under Robolectric unless set), since callers divide by the total.
     */
    public static StorageInfo getStorageInfo(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        StorageInfo info = new StorageInfo();
        StatFs statFs = new StatFs(dir.getPath());
        info.totalBytes = statFs.getTotalBytes();
        info.availableBytes = statFs.getAvailableBytes();
        if (info.totalBytes == 0) {
            info.totalBytes = dir.getTotalSpace();
            info.availableBytes = dir.getUsableSpace();
        }
        return info;
    }
}
