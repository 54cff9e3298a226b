/*
 * Builds six cleanup categories and fills them in two passes on a pool thread. scanDatabase checks
 * every stored RuleEntity path: empty ones go to emptyFiles, and the rest go to a category or a
 * checked group by mode. scanSubdirectory then walks external storage, collecting APK files that
 * ApkParser can read and comparing them with the installed package list loaded in the constructor.
 * After both passes, doInBackground attaches the three groups to the SYSTEM category and returns
 * the list.
 */
package com.velmedex.loveclear.scan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.velmedex.loveclear.app.App;
import com.velmedex.loveclear.bean.FileItem;
import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.bean.info.ApkInfo;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.PkgInfo;
import com.velmedex.loveclear.db.RuleEntity;
import com.velmedex.loveclear.file.ApkParser;
import com.velmedex.loveclear.filter.JunkFileFilter;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cococlean.tools.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JunkScanTask extends ScanTask<Void, List<MultiItemEntity>> {
    /**
     * The weak reference is dereferenced only in the constructor.
     */
    private WeakReference<Activity> activityRef;
    private List<AppProcessInfo> items;
    private PackageManager packageManager;
    private ActivityManager activityManager;
    private List<PackageInfo> installedPackages;
    /**
     * These three groups are filled during scanDatabase and attached to the SYSTEM category only
     * at the end of doInBackground. All of them start checked.
     */
    private GroupItem emptyFiles;
    private GroupItem residualFiles;
    private GroupItem tempFiles;
    /**
     * titleIds and iconIds are parallel: entry i of each becomes result category i, so both need
     * the same length. The scan reads categories back with CategoryItem constants such as CACHE,
     * AD, UNINSTALL, SYSTEM and APK, so this order decides which category each constant reaches.
     */
    private int[] titleIds = new int[]{R.string.ram_junk, R.string.system_junk, ad.manager.R.string.mtrl_picker_invalid_format_example,
            R.string.uninstall_junk, ad.manager.R.string.material_slider_range_end, R.string.useless_apk};
    private int[] iconIds = new int[]{ad.manager.R.drawable.tt_appdownloader_action_new_bg, ad.manager.R.drawable.tt_custom_dialog_loading_bg, ad.manager.R.drawable.material_ic_keyboard_arrow_left_black_24dp,
            ad.manager.R.drawable.tt_dialog_close_btn, com.qq.e.R.drawable.gdt_ic_volume_off, com.qq.e.R.drawable.gdt_ic_volume_on};

    public JunkScanTask(ScanCallback<List<MultiItemEntity>> callback, Activity activity) {
        super(callback);
        activityRef = new WeakReference<>(activity);
        items = new ArrayList<>();
        // The activity is read back through the weak reference immediately, so the activity
        // argument has to be non-null.
        packageManager = activityRef.get().getPackageManager();
        activityManager = (ActivityManager) activityRef.get().getSystemService(Context.ACTIVITY_SERVICE);
        // Installed packages are captured once, and every APK found later is compared against this
        // snapshot.
        installedPackages = loadInstalledPackages();
        result = new ArrayList<>(6);

        for (int i = 0; i < titleIds.length; i++){
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setTitle(App.getInstance().getString(titleIds[i])).setIcon(iconIds[i]);
            result.add(categoryItem);
        }
        emptyFiles = new GroupItem();
        emptyFiles.setTitle(activity.getString(ad.manager.R.string.tt_appdownloader_notification_download_space_failed)).setCheck(true).setIcon(ad.manager.R.drawable.material_ic_menu_arrow_up_black_24dp);
        residualFiles = new GroupItem();
        residualFiles.setTitle(activity.getString(ad.manager.R.string.tt_download)).setCheck(true).setIcon(ad.manager.R.drawable.material_ic_menu_arrow_up_black_24dp);
        tempFiles = new GroupItem();
        tempFiles.setTitle(activity.getString(R.string.temp_file)).setCheck(true).setIcon(ad.manager.R.drawable.material_ic_menu_arrow_up_black_24dp);
    }

    /**
     * scan specified directory
     *
     * @param file directory
     */
    private void scanSubdirectory(File file) {
        if (isCancelled()) return;
        if (file == null || !file.exists() || !file.isDirectory()) return;
        File[] items = file.listFiles();
        if (items == null) return;
        for (File item : items) {
            if (isCancelled()) return;
            // Entries whose listFiles() is null are treated as files. Every such path is reported,
            // but only files accepted by JunkFileFilter.isApkFile are parsed.
            if (item.listFiles() == null) {
                if (callback != null) {
                    callback.onPathFound(item.getPath());
                }
                if (JunkFileFilter.isApkFile(item)) {
                    GroupItem groupItem = buildApkItem(item);
                    CategoryItem apkCategory = (CategoryItem) result.get(CategoryItem.APK);
                    // An unparsable APK yields null and is dropped. APK hits never pass through
                    // reportSize, so their sizes are not sent to onSizeFound.
                    if (groupItem != null) {
                        apkCategory.addSubItem(groupItem);
                    }
                }
            }else {
                scanSubdirectory(item);
            }
        }
    }

    private List<PackageInfo> loadInstalledPackages() {
        // GET_ACTIVITIES asks the package manager to include each package's activities. Only
        // packageName and versionCode are read later.
        return App.getInstance().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
    }


    /**
     * 扫描数据库预置的目录
     * */
    private void scanDatabase() {
        if (isCancelled()) return;
        List<RuleEntity> list = AppDatabase.getInstance(App.getInstance()).getRuleDao().getAll();
        for (int i = 0; i < list.size(); i++) {
            if (isCancelled()) return;
            RuleEntity entity = list.get(i);
            // The rule's dir is appended straight to the storage root's path string, with no
            // separator added.
            File file = FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + entity.getDir());
            if (file.exists()) {
                if (callback != null) {
                    callback.onPathFound(file.getPath());
                }
                // getIsFile() chooses which FileUtils call is used. A zero result routes the entry to
                // emptyFiles whatever its mode, and its size is not reported.
                boolean isEmpty;
                if (entity.getIsFile()) {
                    isEmpty = FileUtils.getFileLength(file) == 0;
                }else {
                    isEmpty = FileUtils.getLength(file) == 0;
                }
                if (isEmpty) {
                    /*空文件或空文件夹*/
                    FileItem fileItem = buildCheckedDbItem(entity, file);
                    emptyFiles.addSubItem(fileItem);
                }else {
                    GroupItem groupItem = buildDbItem(entity, file);
                    // Modes 1, 3 and 4 add the item to a category. Modes 2 and 5 add a separate
                    // checked FileItem to residualFiles or tempFiles, and the GroupItem only
                    // supplies the reported size. Other modes drop the item unreported.
                    switch (entity.getMode()) {
                        case 1:
                            ((CategoryItem) result.get(CategoryItem.CACHE)).addSubItem(groupItem);
                            reportSize(groupItem);
                            break;
                        case 2:
                            FileItem residualFile = buildCheckedDbItem(entity, file);
                            residualFiles.addSubItem(residualFile);
                            reportSize(groupItem);
                            break;
                        case 3:
                            ((CategoryItem) result.get(CategoryItem.AD)).addSubItem(groupItem);
                            reportSize(groupItem);
                            break;
                        case 4:
                            ((CategoryItem) result.get(CategoryItem.UNINSTALL)).addSubItem(groupItem);
                            reportSize(groupItem);
                            break;
                        case 5:
                            FileItem tempFile = buildCheckedDbItem(entity, file);
                            tempFiles.addSubItem(tempFile);
                            reportSize(groupItem);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Progress here is a 0..0.9 fraction, not a percentage, and it is sent for missing
            // paths too. With 10 rules, the last step reports 9 / 10 * 0.9 = 0.81.
            int total = list.size();
            if (callback != null) {
                callback.onProgress(i * 1.0f / total * 0.9f);
            }
        }

    }

    @Override
    protected List<MultiItemEntity> doInBackground(Void... voids) {
        scanDatabase();
        // The walk starts at the storage root itself, so every level goes through the same
        // APK-only recursion.
        scanSubdirectory(Environment.getExternalStorageDirectory());

        // Groups are attached after both passes, so they appear under SYSTEM even when empty.
        CategoryItem systemJunk = (CategoryItem) result.get(CategoryItem.SYSTEM);
        systemJunk.addSubItem(emptyFiles);
        systemJunk.addSubItem(residualFiles);
        systemJunk.addSubItem(tempFiles);
        return result;
    }

    private void reportSize(GroupItem item) {
        if (callback != null) {
            callback.onSizeFound(item.getSize());
        }
    }

    /**
     * Returns null when the APK cannot be parsed. Otherwise the path, size and title are filled in
     * through database.runInTransaction.
     */
    private GroupItem buildApkItem(File file) {
        GroupItem groupItem = new GroupItem();
        ApkInfo info = ApkParser.parseApk(file.getAbsolutePath());
        if (info == null) {
            return null;
        }
        // Every installed package with the same name sets desc and check. check is true when the
        // installed versionCode is at least the APK's: installed 12 against APK 10 gives true, and
        // installed 9 gives false.
        for (PackageInfo installed : installedPackages) {
            if (TextUtils.equals(installed.packageName, info.getPackageName())) {
                groupItem.setDesc("已安装").setCheck(installed.versionCode >= info.getVersionCode());
            }
        }
        /*数据库操作*/
        AppDatabase database = App.getInstance().getDatabase();
        database.runInTransaction(() -> {
            // When no PkgInfo row exists, the package name is used as the title.
            PkgInfo pkgInfo = database.getPkgInfoDao().findByPkgName(info.getPackageName());
            groupItem.setApkInfo(info)
                    .setPackName(info.getPackageName())
                    .setPath(file.getPath())
                    .setSize(file.isFile() ? FileUtils.getFileLength(file) : FileUtils.getLength(file))
                    .setTitle(pkgInfo == null ? info.getPackageName() : pkgInfo.getPkgDesc());
        });
        return groupItem;
    }

    private GroupItem buildDbItem(RuleEntity entity, File file) {
        GroupItem groupItem = new GroupItem();
        // Database items always start checked, while APK items set check only when a matching
        // package is installed.
        groupItem.setCheck(true)
                .setPackName(entity.getPkg())
                .setPath(file.getPath())
                .setSize(file.isFile() ? FileUtils.getFileLength(file) : FileUtils.getLength(file))
                .setTitle(entity.getTitle());
        return groupItem;
    }

    public JunkScanTask start() {
        // Runs on the shared thread pool and returns this for chaining.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    private FileItem buildCheckedDbItem(RuleEntity entity, File file) {
        // Builds a FileItem with the same fields as buildDbItem. It is used for entries placed in
        // emptyFiles, residualFiles and tempFiles.
        FileItem fileItem = new FileItem();
        fileItem.setCheck(true)
                .setPackName(entity.getPkg())
                .setPath(file.getPath())
                .setSize(file.isFile() ? FileUtils.getFileLength(file) : FileUtils.getLength(file))
                .setTitle(entity.getTitle());
        return fileItem;
    }
}
