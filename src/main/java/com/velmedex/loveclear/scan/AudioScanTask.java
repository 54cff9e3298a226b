/*
 * Lists audio files from MediaStore on a background thread and groups them by age. The constructor
 * prepares four empty LocalMediaFolder entries and stores that same list in the inherited result
 * field, so a cancelled scan still hands back whatever was filed so far. doInBackground() walks a
 * newest-first cursor, turns each row into a LocalMedia and adds it to the folder chosen by
 * FileInfoUtils.getFileAgeLevel(). start() launches the task and returns it.
 */
package com.velmedex.loveclear.scan;

import ad.manager.R;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AudioScanTask extends ScanTask<Void, List<MultiItemEntity>> {

    // Pre-installed system audio file that is skipped during the scan
    private String ignoredPath = "/product/region_comm/china/media/Pre-loaded/Music/Honor.mp3";

    private List<MultiItemEntity> folders;
    private Context context;

    public AudioScanTask(Context context, ScanCallback<List<MultiItemEntity>> callback) {
        super(callback);
        // Only the application context is held, so the task does not keep the caller's context
        // reachable.
        this.context = context.getApplicationContext();
        initFolders();
    }

    private void initFolders() {
        folders = new ArrayList<>();
        // result and folders are one list, so filing into folders also fills what onCancelled()
        // passes to the callback.
        result = folders;
        LocalMediaFolder folder0 = new LocalMediaFolder();
        folder0.setFolderName(context.getString(R.string.tt_dislike_other_suggest_out));
        // Folder order matters: indexes 0 to 3 are the positions getFileAgeLevel() selects.
        folders.add(folder0);

        LocalMediaFolder folder1 = new LocalMediaFolder();
        folder1.setFolderName(context.getString(R.string.tt_dislike_submit));
        folders.add(folder1);

        LocalMediaFolder folder2 = new LocalMediaFolder();
        folder2.setFolderName(context.getString(com.cococlean.tools.R.string.within_1_month));
        folders.add(folder2);

        LocalMediaFolder folder3 = new LocalMediaFolder();
        folder3.setFolderName(context.getString(R.string.tt_appdownloader_notification_download_resume));
        folders.add(folder3);
    }

    @Override
    protected List<MultiItemEntity> doInBackground(Void... voids) {
        Uri uri = Media.EXTERNAL_CONTENT_URI;

        //设置需要查询的字段
        String[] projection = {
                Media._ID,
                Media.DATA,
                Media.SIZE,
                Media.DISPLAY_NAME,
                Media.MIME_TYPE,
                Media.DURATION,
                Media.DATE_MODIFIED
        };
        ContentResolver resolver = context.getContentResolver();
        //查询数据库
        Cursor cursor = resolver.query(uri, projection, null, null, Media.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                final LocalMedia localMedia = new LocalMedia();
                String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
                if (TextUtils.equals(path, ignoredPath)) {
                    continue;
                }
                long size = cursor.getLong(cursor.getColumnIndex(Media.SIZE));
                String name = cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(Media.MIME_TYPE));
                long duration = cursor.getLong(cursor.getColumnIndex(Media.DURATION));
                // MediaStore gives seconds; times 1000 gives milliseconds, so 1,000 becomes
                // 1,000,000.
                long dateModified = cursor.getLong(cursor.getColumnIndex(Media.DATE_MODIFIED)) * 1000L;
                localMedia.setMimeType(mimeType);
                localMedia.setPath(path);
                localMedia.setName(name);
                localMedia.setLastModified(dateModified);
                localMedia.setSize(size);
                localMedia.setDuration(duration);
                localMedia.setFormattedSize(Formatter.formatFileSize(context, size));
                localMedia.setIconRes(R.drawable.ic_mtrl_chip_checked_circle);

                // The age level is used directly as a list index, so it must be 0 to 3 or get()
                // throws.
                LocalMediaFolder folder = (LocalMediaFolder) folders.get(FileInfoUtils.getFileAgeLevel(localMedia.getLastModified()));
                folder.addSubItem(localMedia);

            }
            // A null cursor skips the loop, and the four folders are returned empty.
            cursor.close();
        }

        return folders;
    }

    public AudioScanTask start(){
        // Runs on the shared thread pool, so it can overlap other scan tasks instead of queuing
        // behind them.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        return this;
    }
}
