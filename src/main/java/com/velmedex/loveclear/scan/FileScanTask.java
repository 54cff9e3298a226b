/*
 * Walks external storage on a pool thread and sorts what it finds into three CategoryItem lists
 * created in the constructor. doInBackground first runs scanDatabase, which checks each stored
 * RuleEntity path and files it by mode. It then walks the storage root with scanDirectory, and
 * scanSubdirectory recurses below it. Every hit's size goes through reportSize to the callback.
 * Both passes poll isCancelled, so a cancel stops them between entries.
 */
package com.velmedex.loveclear.scan;

import ad.manager.R;

import android.os.AsyncTask;
import android.os.Environment;

import com.velmedex.loveclear.app.App;
import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.RuleEntity;
import com.velmedex.loveclear.filter.JunkFileFilter;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanTask extends ScanTask<Void, List<MultiItemEntity>> {

    public FileScanTask(ScanCallback<List<MultiItemEntity>> callback) {
        super(callback);
        // The categories are addressed only by position. Index 0 receives mode 6 rules, index 1
        // receives files accepted during the directory walk, and index 2 receives mode 7 rules.
        result = new ArrayList<>(3);
        CategoryItem playFiles = new CategoryItem();
        playFiles.setIcon(R.drawable.tt_close_move_detail).setTitle(App.getInstance().getString(R.string.mtrl_badge_numberless_content_description));
        result.add(playFiles);
        CategoryItem others = new CategoryItem();
        others.setIcon(R.drawable.material_ic_edit_black_24dp).setTitle(App.getInstance().getString(R.string.mtrl_picker_cancel));
        result.add(others);
        CategoryItem videos = new CategoryItem();
        videos.setIcon(R.drawable.tooltip_frame_dark).setTitle(App.getInstance().getString(com.cococlean.tools.R.string.short_video));
        result.add(videos);
    }

    /**
     * scan specified directory
     *
     * @param file directory
     */
    private void scanSubdirectory(File file) {
        if (isCancelled()) return;
        if (file == null || !file.exists() || !file.isDirectory()) return;
        for (File item : file.listFiles()) {
            if (isCancelled()) return;
            // An entry whose listFiles() returns null is handled as a file. Its path is reported,
            // and it joins category 1 only if JunkFileFilter.isOtherFile accepts it. Anything
            // listable is descended into.
            if (item.listFiles() == null) {
                if (callback != null) {
                    callback.onPathFound(item.getPath());
                }
                if (JunkFileFilter.isOtherFile(item)) {
                    GroupItem groupItem = buildFileItem(item);
                    ((CategoryItem) result.get(1)).addSubItem(groupItem);
                    reportSize(groupItem);
                }
            }else {
                scanSubdirectory(item);
            }
        }
    }

    /**
     * 扫描数据库预置的目录
     * */
    private void scanDatabase() {
        if (isCancelled()) return;
        List<RuleEntity> list = AppDatabase.getInstance(App.getInstance()).getRuleDao().getAll();
        int total = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (isCancelled()) return;
            RuleEntity entity = list.get(i);
            // The rule's dir string is appended directly to the storage root's path, with no
            // separator inserted. For example, /storage/emulated/0 and /abc give
            // /storage/emulated/0/abc.
            File file = FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + entity.getDir());
            // A missing path is skipped before any callback, so it also produces no progress
            // update.
            if (!file.exists()) continue;
            if (callback != null) {
                callback.onPathFound(file.getPath());
            }
            GroupItem groupItem = buildDbItem(entity, file);
            // Only modes 6 and 7 are kept. Any other mode builds an item that is dropped without
            // reporting its size.
            switch (entity.getMode()) {
                case 6:
                    ((CategoryItem) result.get(0)).addSubItem(groupItem);
                    reportSize(groupItem);
                    break;
                case 7:
                    ((CategoryItem) result.get(2)).addSubItem(groupItem);
                    reportSize(groupItem);
                    break;
                default:
                    break;
            }
            if (callback != null) {
                // Progress is i out of total as a percentage. With 4 rules it reports 0, 25, 50
                // and 75, and this loop never reports 100.
                callback.onProgress(i / (float) total * 100);
            }
        }
    }

    @Override
    protected List<MultiItemEntity> doInBackground(Void... voids) {
        // Database rules run before the storage walk. Each pass reports its own progress starting
        // again from 0.
        scanDatabase();
        scanDirectory(Environment.getExternalStorageDirectory());
        return result;
    }

    private void reportSize(GroupItem item) {
        if (callback != null) {
            callback.onSizeFound(item.getSize());
        }
    }

    /**
     * For size, a file uses its file length and a directory uses FileUtils.getLength. Package name
     * and title come from the rule.
     */
    private GroupItem buildDbItem(RuleEntity entity, File file) {
        GroupItem groupItem = new GroupItem();
        groupItem.setPackName(entity.getPkg())
                .setPath(file.getPath())
                .setSize(file.isFile() ? FileUtils.getFileLength(file) : FileUtils.getLength(file))
                .setTitle(entity.getTitle());
        return groupItem;
    }

    /**
     * The title is the file name for files and the directory name otherwise. No package name is
     * set.
     */
    private GroupItem buildFileItem(File file) {
        GroupItem groupItem = new GroupItem();
        groupItem.setPath(file.getPath())
                .setSize(file.isFile() ? FileUtils.getFileLength(file) : FileUtils.getLength(file))
                .setTitle(FileUtils.isFile(file) ? FileUtils.getFileName(file) : FileUtils.getDirName(file));
        return groupItem;
    }

    public FileScanTask start() {
        // Runs on the shared thread pool rather than the serial default executor, so several scan
        // tasks can run at once. Returns this for chaining.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    /**
     * scan root directory
     * @param file root
     */
    private void scanDirectory(File file) {
        if (isCancelled()) return;
        if (file == null || !file.exists() || !file.isDirectory()) return;
        File[] items = file.listFiles();
        if (items == null) return;
        for (int i = 0; i < items.length; i++) {
            if (isCancelled()) return;
            if (callback != null) {
                // Progress counts top-level entries only, however deep each subtree is. With 8
                // entries under the root, the fourth (i = 3) reports 37.5.
                callback.onProgress(i / (float) items.length * 100);
            }
            File item = items[i];
            // Uses the same file-versus-directory test as scanSubdirectory, but top-level files
            // report no path.
            if (item.listFiles() == null) {
                if (JunkFileFilter.isOtherFile(item)) {
                    GroupItem groupItem = buildFileItem(item);
                    ((CategoryItem) result.get(1)).addSubItem(groupItem);
                    reportSize(groupItem);
                }
            }else {
                scanSubdirectory(item);
            }
        }
    }
}
