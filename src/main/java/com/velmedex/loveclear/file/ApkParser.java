package com.velmedex.loveclear.file;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velmedex.loveclear.app.App;
import com.velmedex.loveclear.bean.info.ApkInfo;

public class ApkParser {

    /**
     * Reads the package name, versionCode and icon of an APK file. Returns null when the file
     * cannot be parsed.
     */
    public static ApkInfo parseApk(String path) {
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                return null;
            }
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Without these the icon cannot be loaded from the archive.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            ApkInfo info = new ApkInfo();
            info.setPackageName(packageInfo.packageName);
            info.setVersionCode(packageInfo.versionCode);
            info.setIcon(appInfo.loadIcon(pm));
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
