/*
 * Finds office, PDF and plain-text files through the MediaStore Files table and groups them into
 * four age folders, in the same flow as AudioScanTask. The constructor builds the folders and
 * shares them with the inherited result field. doInBackground() queries with a MIME-type filter
 * and builds a LocalMedia for each row, with a name taken from the path and an icon chosen by
 * FileInfoUtils. Each item is filed by getFileAgeLevel(). start() runs the task on the shared
 * thread pool.
 */
package com.velmedex.loveclear.scan;

import ad.manager.R;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DocumentScanTask extends ScanTask<Void, List<MultiItemEntity>> {

    private List<MultiItemEntity> folders;
    private Context context;

    public DocumentScanTask(Context context, ScanCallback<List<MultiItemEntity>> callback) {
        super(callback);

        this.context = context.getApplicationContext();
        initFolders();
    }

    private void initFolders() {
        folders = new ArrayList<>();
        // Shared with result, so a cancellation reports the folders as filled so far.
        result = folders;
        LocalMediaFolder folder0 = new LocalMediaFolder();
        // The four folders are added in the 0 to 3 order that getFileAgeLevel() indexes.
        folder0.setFolderName(context.getString(R.string.tt_dislike_other_suggest_out));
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
        // The "external" Files table covers every indexed file on shared storage, not only media,
        // which is why the MIME filter below is needed.
        Uri uri = MediaStore.Files.getContentUri("external");
        //设置需要查询的字段
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };

        // Twelve MIME types, paired one to one with the twelve ? placeholders in selections; the
        // count here and the count of placeholders there must stay equal.
        String[] mimeFilters = {
                "text/plain",
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.openxmlformats-officedocument.presentationml.template",
                "application/vnd.openxmlformats-officedocument.presentationml.slideshow"
        };

        ContentResolver resolver = context.getContentResolver();
        // Twelve MIME_TYPE=? tests are joined with or, so a row matches when its type equals any
        // one filter by exact string equality; a different spelling of the same type is not found.
        String selections = MediaStore.Files.FileColumns.MIME_TYPE + "="
                + "? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " +MediaStore.Files.FileColumns.MIME_TYPE + "=? or "+MediaStore.Files.FileColumns.MIME_TYPE + "=? or "
                +MediaStore.Files.FileColumns.MIME_TYPE + "=? or "+MediaStore.Files.FileColumns.MIME_TYPE + "=? or "+MediaStore.Files.FileColumns.MIME_TYPE + "=? or "
                +MediaStore.Files.FileColumns.MIME_TYPE + "=? or "
                +MediaStore.Files.FileColumns.MIME_TYPE + "=? or "+MediaStore.Files.FileColumns.MIME_TYPE + "=? or "+MediaStore.Files.FileColumns.MIME_TYPE + "=? or "
                +MediaStore.Files.FileColumns.MIME_TYPE + "=?";

        //查询数据库
        Cursor cursor = resolver.query(uri, projection, selections, mimeFilters, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        if (cursor!=null){
            while (cursor.moveToNext()){
                final LocalMedia localMedia = new LocalMedia();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                // MediaStore gives seconds, and getFileAgeLevel() is handed milliseconds; 60
                // becomes 60,000.
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000L;
                localMedia.setMimeType(mimeType);
                localMedia.setPath(path);
                // The display name comes from the path rather than the TITLE column; when the path
                // is not an existing file, FileUtils.getDirName(path) is used instead.
                localMedia.setName(FileUtils.isFile(path)?FileUtils.getFileName(path): FileUtils.getDirName(path));
                localMedia.setLastModified(dateModified);
                localMedia.setSize(size);
                localMedia.setFormattedSize(Formatter.formatFileSize(context, size));
                // The icon is picked from the path by FileInfoUtils.getFileIconRes().
                localMedia.setIconRes(FileInfoUtils.getFileIconRes(path));
                // The age level indexes the four-folder list directly, so only 0 to 3 are valid.
                LocalMediaFolder folder = (LocalMediaFolder) folders.get(FileInfoUtils.getFileAgeLevel(localMedia.getLastModified()));
                folder.addSubItem(localMedia);
            }
            // With a null cursor nothing is read, and the folders come back empty.
            cursor.close();
        }

        return folders;
    }

    public DocumentScanTask start(){
        executeOnExecutor(THREAD_POOL_EXECUTOR );
        return this;
    }
}
