// Stand-in for utilcode's AppUtils (not served here): version name, installed-app info from
// PackageManager, and an install intent. AppInfo holds one app's icon, name, package, APK path and system flag.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName() {
        Context app = Utils.getApp();
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return pi == null || pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The installed package's info, or null if it is not installed. */
    public static AppInfo getAppInfo(String packageName) {
        PackageManager pm = Utils.getApp().getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        ApplicationInfo ai = pi == null ? null : pi.applicationInfo;
        if (ai == null) {
            return null;
        }
        return new AppInfo(ai.loadIcon(pm), ai.loadLabel(pm).toString(), pi.packageName,
                ai.sourceDir, (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static void installApp(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file URI here, whereas utilcode's installApp uses a FileProvider
        // content URI from Android 7.0 on.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    /**
     * Holds fewer fields than utilcode's AppInfo, which also carries a version name and code.
     */
    public static class AppInfo {

        private final Drawable icon;
        private final String name;
        private final String packageName;
        private final String packagePath;
        private final boolean isSystem;

        public AppInfo(Drawable icon, String name, String packageName, String packagePath, boolean isSystem) {
            this.icon = icon;
            this.name = name;
            this.packageName = packageName;
            this.packagePath = packagePath;
            this.isSystem = isSystem;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePath() {
            return packagePath;
        }

        public boolean isSystem() {
            return isSystem;
        }
    }
}
