/*
 * Builds a five-category cleanup summary on a background thread. The constructor fills result with
 * a rule-based category at index 0 and four categories at indexes 1 to 4, each owning four age
 * folders. doInBackground() first checks each stored rule against external storage and files
 * matching paths under category 0. It then walks four fixed directories under the external root
 * recursively, sorting each leaf by file type and age. Finally it sums the sizes in category 0.
 * Progress, sizes and paths go to the callback along the way.
 */
package com.velmedex.loveclear.scan;

import ad.manager.R;

import android.os.Environment;
import android.text.format.Formatter;

import com.velmedex.loveclear.app.App;
import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.bean.LocalMediaType;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.RuleEntity;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.filter.JunkFileFilter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanTask extends ScanTask<Void, List<LocalMediaType>> {

    /**
     * Read once at construction; each directory scanned in doInBackground() is built by appending
     * to this path.
     */
    private String externalRoot = Environment.getExternalStorageDirectory().getPath();
    /**
     * folderNames and folderIcons are paired by index, and their order decides which category
     * receives which folder list below.
     */
    private String[] folderNames;
    private int[] folderIcons;
    private List<MultiItemEntity> imageFolders;
    private List<MultiItemEntity> audioFolders;
    private List<MultiItemEntity> videoFolders;
    private List<MultiItemEntity> documentFolders;

    public MediaScanTask(ScanCallback<List<LocalMediaType>> callback) {
        super(callback);
        folderNames = new String[]{
                App.getInstance().getString(R.string.tt_comment_score),
                App.getInstance().getString(R.string.tt_comment_num),
                App.getInstance().getString(R.string.tt_common_download_app_detail),
                App.getInstance().getString(R.string.tt_appdownloader_notification_download_restart)
        };
        folderIcons = new int[]{
                R.drawable.tt_app_detail_bg,
                R.drawable.mtrl_popupmenu_background_dark,
                R.drawable.notification_bg_low,
                R.drawable.notification_bg
        };

        // Holds five entries: index 0 is the rule-based category, and indexes 1 to 4 are the
        // categories built from folderNames.
        result = new ArrayList<>(5);
        imageFolders = createFolders();
        audioFolders = createFolders();
        videoFolders = createFolders();
        documentFolders = createFolders();

        LocalMediaType appType = new LocalMediaType();
        appType.setType(R.drawable.mtrl_tabs_default_indicator);
        appType.setName(App.getInstance().getString(R.string.mtrl_picker_invalid_format_use));
        // Category 0 starts checked and holds a single unnamed folder that scanDatabase() fills.
        appType.setChecked(true);
        List<MultiItemEntity> folders = new ArrayList<>();
        folders.add(new LocalMediaFolder());
        appType.setItems(folders);
        result.add(appType);
        for (int i = 0; i < folderNames.length; i++) {
            LocalMediaType localMediaType = new LocalMediaType();
            localMediaType.setType(folderIcons[i]);
            localMediaType.setName(folderNames[i]);
            result.add(localMediaType);
        }
        // These lines rely on the insertion order above: the first folderNames entry gets the
        // image folders, the second audio, the third video and the fourth documents.
        result.get(1).setItems(imageFolders);
        result.get(2).setItems(audioFolders);
        result.get(3).setItems(videoFolders);
        result.get(4).setItems(documentFolders);

    }
    /**
     * A directory's size is its whole content as computed by FileUtils.getLength(), and a file's
     * size is its own length; that size is also formatted for display.
     */
    private LocalMedia createMedia( File file){
        LocalMedia localMedia = new LocalMedia();
        long size = FileUtils.isDir(file) ? FileUtils.getLength(file)
                : FileUtils.getFileLength(file);
        localMedia.setPath(file.getPath());
        localMedia.setSize(FileUtils.isDir(file) ? FileUtils.getLength(file) : FileUtils.getFileLength(file));
        localMedia.setName(FileUtils.isDir(file) ? FileUtils.getDirName(file) : FileUtils.getFileName(file));
        localMedia.setMimeType(LocalMedia.getMimeType(file));
        localMedia.setLastModified(FileUtils.getFileLastModified(file));
        localMedia.setFormattedSize(Formatter.formatFileSize(Utils.getApp(), size));
        return localMedia;
    }

    /**
     * Each call returns a fresh list of four folders, so the categories never share folder
     * objects; the order 0 to 3 matches the indexes getFileAgeLevel() returns.
     */
    private List<MultiItemEntity> createFolders() {
        List<MultiItemEntity> folders = new ArrayList<>();
        LocalMediaFolder folder0 = new LocalMediaFolder();
        folder0.setFolderName(App.getInstance().getString(R.string.tt_dislike_other_suggest_out));
        folders.add(folder0);

        LocalMediaFolder folder1 = new LocalMediaFolder();
        folder1.setFolderName(App.getInstance().getString(R.string.tt_dislike_submit));
        folders.add(folder1);

        LocalMediaFolder folder2 = new LocalMediaFolder();
        folder2.setFolderName(App.getInstance().getString(com.cococlean.tools.R.string.within_1_month));
        folders.add(folder2);

        LocalMediaFolder folder3 = new LocalMediaFolder();
        folder3.setFolderName(App.getInstance().getString(R.string.tt_appdownloader_notification_download_resume));
        folders.add(folder3);
        return folders;
    }

    /**
     * Runs first and only touches category 0. Each rule's dir is appended directly to the storage
     * root, so a dir of "/abc" checks "<root>/abc".
     */
    private void scanDatabase() {
        if (isCancelled()) {
            return;
        }
        List<RuleEntity> rules = AppDatabase.getInstance(App.getInstance()).getRuleDao().getAll();
        for (int i = 0; i < rules.size(); i++) {
            if (isCancelled()) {
                return;
            }
            RuleEntity ruleEntity = rules.get(i);
            File file = FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + ruleEntity.getDir());
            if (file.exists()) {
                // Each rule whose path exists is reported here when a callback is set, whatever
                // its mode.
                if (callback != null) {
                    callback.onPathFound(file.getPath());
                }
                LocalMedia localMedia = createMedia(file);
                // Only rules with mode 12 reach the results; for other modes the LocalMedia is
                // built and then dropped.
                if (ruleEntity.getMode() == 12) {
                    localMedia.setChecked(true);
                    LocalMediaFolder folder = (LocalMediaFolder)result.get(0).getItems().get(0);
                    folder.addSubItem(localMedia);
                    notifyMedia(localMedia);
                }
            }
        }
    }

    @Override
    protected List<LocalMediaType> doInBackground(Void... voids) {

        // Progress goes to 0.2 after the rule check, then rises 0.2 after each of the four
        // directories, ending at 1.0.
        scanDatabase();

        if (callback != null) {
            callback.onProgress(0.2f);
        }
        scanDirectory(FileUtils.getFileByPath(externalRoot + "/tencent/MicroMsg/Download"));
        callback.onProgress(0.4f);
        scanDirectory(FileUtils.getFileByPath(externalRoot + "/tencent/MicroMsg/WeiXin"));
        callback.onProgress(0.6f);
        scanDirectory(FileUtils.getFileByPath(externalRoot + "/tencent/QQfile_recv"));
        callback.onProgress(0.8f);
        scanDirectory(FileUtils.getFileByPath(externalRoot + "/tencent/QQ_Images"));
        callback.onProgress(1.0f);

        // Only category 0 gets a total here, and it stays unset when that folder is empty.
        LocalMediaType localMediaType = result.get(0);
        long totalSize = 0L;
        LocalMediaFolder folder = (LocalMediaFolder) localMediaType.getItems().get(0);
        if (folder.getSubItems() != null && folder.getSubItems().size()>0) {
            List<LocalMedia> localMedias = folder.getSubItems();
            for (LocalMedia localMedia : localMedias) {
                // Sizes were set by createMedia(), so a matched directory contributes its whole
                // content size.
                totalSize += localMedia.getSize();
            }
            localMediaType.setTotalSize(totalSize);
        }
        return result;
    }

    public MediaScanTask start() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        return this;
    }

    private void notifyMedia(LocalMedia localMedia) {
        if (callback != null) {
            callback.onSizeFound(localMedia.getSize());
        }
    }

    private void scanDirectory(File inputDir) {
        if (inputDir == null || !inputDir.exists() || !inputDir.isDirectory()) {
            return;
        }
        File[] files = inputDir.listFiles();
        // listFiles() returns null when the directory cannot be read
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isCancelled()) {
                return;
            }
            // listFiles() is null for plain files and also for directories that cannot be read, so
            // both are treated as leaves; everything else is walked depth first.
            if (file.listFiles() == null) {
                LocalMedia localMedia = createMedia(file);
                if (callback != null) {
                    // Each leaf's size is reported before classification, so files that match no
                    // category still count toward onSizeFound().
                    callback.onSizeFound(localMedia.getSize());
                }
                //添加所有图片
                if (JunkFileFilter.isImage(file)) {
                    LocalMediaFolder folder = (LocalMediaFolder) imageFolders.get(FileInfoUtils.getFileAgeLevel(localMedia.getLastModified()));
                    // The MIME type from createMedia() is overwritten with a fixed value per
                    // category: image and video get a generic type, and audio and documents an
                    // empty string.
                    localMedia.setMimeType("image/png");
                    folder.addSubItem(localMedia);
                } else if (JunkFileFilter.isVideo(file)) {
                    LocalMediaFolder folder = (LocalMediaFolder) videoFolders.get(FileInfoUtils.getFileAgeLevel(localMedia.getLastModified()));
                    localMedia.setMimeType("video/mp4");
                    folder.addSubItem(localMedia);
                } else if (JunkFileFilter.isAudio(file)) {
                    LocalMediaFolder folder = (LocalMediaFolder) audioFolders.get(FileInfoUtils.getFileAgeLevel(localMedia.getLastModified()));
                    localMedia.setMimeType("");
                    localMedia.setIconRes(R.drawable.ic_mtrl_chip_checked_circle);
                    folder.addSubItem(localMedia);
                } else if (JunkFileFilter.isDocument(file)) {
                    LocalMediaFolder folder = (LocalMediaFolder) documentFolders.get(FileInfoUtils.getFileAgeLevel(localMedia.getLastModified()));
                    // Documents get an icon chosen from their path, while audio gets one fixed
                    // icon.
                    localMedia.setIconRes(FileInfoUtils.getFileIconRes(file.getPath()));
                    localMedia.setMimeType("");
                    folder.addSubItem(localMedia);
                }
            } else {
                scanDirectory(file);
            }
        }
    }
}
