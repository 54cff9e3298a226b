/*
 * Queries the media store for all videos and sorts each row into one of four age buckets,
 * returning the bucket list as the task result. The constructor builds the buckets through
 * initFolders and keeps the application context for the later query. doInBackground runs on a pool
 * thread once start() is called, copying each row into a LocalMedia. The row's modified time picks
 * its bucket through FileInfoUtils.getFileAgeLevel.
 */
package com.velmedex.loveclear.scan;

import ad.manager.R;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.velmedex.loveclear.app.App;
import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoScanTask extends ScanTask<Void, List<MultiItemEntity>> {
    /**
     * This is the same list object as result, and its four buckets are addressed by position.
     */
    private List<MultiItemEntity> folders;
    private Context context;

    public VideoScanTask(Context context, ScanCallback<List<MultiItemEntity>> callback) {
        super(callback);
        // Only the application context is kept, so the running task holds no reference to the
        // passed context itself.
        this.context = context.getApplicationContext();
        initFolders();
    }

    private void initFolders() {
        folders = new ArrayList<>();
        result = folders;
        // Buckets go in at indices 0 to 3 in this order. getFileAgeLevel's return value indexes
        // them directly, so it has to stay within 0..3.
        LocalMediaFolder within3Days = new LocalMediaFolder();
        within3Days.setFolderName(App.getInstance().getString(R.string.tt_dislike_other_suggest_out));
        folders.add(within3Days);
        LocalMediaFolder within1Week = new LocalMediaFolder();
        within1Week.setFolderName(App.getInstance().getString(R.string.tt_dislike_submit));
        folders.add(within1Week);
        LocalMediaFolder within1month = new LocalMediaFolder();
        within1month.setFolderName(App.getInstance().getString(com.cococlean.tools.R.string.within_1_month));
        folders.add(within1month);
        LocalMediaFolder longTime = new LocalMediaFolder();
        longTime.setFolderName(App.getInstance().getString(R.string.tt_appdownloader_notification_download_resume));
        folders.add(longTime);
    }

    @Override
    protected List<MultiItemEntity> doInBackground(Void... voids) {
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // DATA appears twice in the projection. Both getString calls below read the same column,
        // so path and filePath hold the same string.
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED};
        // There is no selection, so every video row in the external store is returned, newest
        // first, and each bucket fills in descending modification time.
        Cursor cursor = context.getContentResolver().query(videos, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves every bucket empty, and the empty buckets are still returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalMedia localMedia = new LocalMedia();
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                // Duration is copied as the store returns it, in milliseconds.
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                // The store gives seconds, and multiplying by 1000 yields milliseconds. For
                // example, 45 becomes 45000.
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)) * 1000L;
                localMedia.setMimeType(mimeType);
                localMedia.setPath(data);
                localMedia.setName(displayName);
                localMedia.setDateModified(dateModified);
                localMedia.setSize(size);
                localMedia.setDuration(duration);
                localMedia.setFilePath(path);
                // Formatter turns the byte count into readable units for the current locale.
                localMedia.setSizeText(Formatter.formatFileSize(context, size));
                LocalMediaFolder folder = (LocalMediaFolder) folders.get(FileInfoUtils.getFileAgeLevel(localMedia.getDateModified()));
                folder.addSubItem(localMedia);
            }
            cursor.close();
        }
        return folders;
    }

    public VideoScanTask start() {
        // Runs on the shared thread pool so it can overlap other scans, and returns this for
        // chaining.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }
}
