/*
 * Queries the media store for JPEG and PNG images and sorts each row into one of four age buckets.
 * The bucket list is returned as the task result. The constructor builds the buckets through
 * initFolders and keeps the application context for the later query. doInBackground runs on a pool
 * thread once start() is called, turning each row into a LocalMedia. The row's modified time picks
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

public class ImageScanTask extends ScanTask<Void, List<MultiItemEntity>> {
    /**
     * This is the same list object as result, and its four buckets are addressed by position.
     */
    private List<MultiItemEntity> folders;
    private Context context;

    public ImageScanTask(Context context, ScanCallback<List<MultiItemEntity>> callback) {
        super(callback);
        // Only the application context is kept, so the running task holds no reference to the
        // passed context itself.
        this.context = context.getApplicationContext();
        initFolders();
    }

    private void initFolders() {
        folders = new ArrayList<>();
        result = folders;
        // Buckets go in at indices 0 to 3 in this order. getFileAgeLevel's return value is used
        // directly as an index into them, so it has to stay within 0..3.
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
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED};
        // The three placeholders are matched against args in order. Rows of any other MIME type
        // are not returned.
        String selection = "mime_type=? or mime_type=? or mime_type=?";
        String[] args = new String[]{"image/jpeg", "image/png", "image/jpg"};
        // Rows arrive newest first, so each bucket receives its images in descending modification
        // time.
        Cursor cursor = context.getContentResolver().query(images, projection, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves every bucket empty, and the empty buckets are still returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalMedia localMedia = new LocalMedia();
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                // The store gives seconds, and multiplying by 1000 yields the milliseconds passed
                // on to getFileAgeLevel. For example, 90 becomes 90000.
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)) * 1000L;
                localMedia.setMimeType(mimeType);
                localMedia.setPath(data);
                localMedia.setName(displayName);
                localMedia.setDateModified(dateModified);
                localMedia.setSize(size);
                // Formatter turns the byte count into readable units for the current locale.
                localMedia.setSizeText(Formatter.formatFileSize(context, size));
                LocalMediaFolder folder = (LocalMediaFolder) folders.get(FileInfoUtils.getFileAgeLevel(localMedia.getDateModified()));
                folder.addSubItem(localMedia);
            }
            cursor.close();
        }
        return folders;
    }

    public ImageScanTask start() {
        // Runs on the shared thread pool so it can overlap other scans, and returns this for
        // chaining.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }
}
