// Stand-in for utilcode's obfuscated AppUtils "b_2" (not served here): hands on to AppUtils;
// b_2.a_2 is its AppInfo.
package com.blankj.utilcode.util;

import java.io.File;

public final class b_2 {

    private b_2() {
    }

    /** getAppVersionName */
    public static String a() {
        return AppUtils.getAppVersionName();
    }

    /** getAppInfo; null if the package is not installed */
    public static a_2 a(String packageName) {
        AppUtils.AppInfo info = AppUtils.getAppInfo(packageName);
        return info == null ? null : new a_2(info);
    }

    /** installApp */
    public static void a(File file) {
        AppUtils.installApp(file);
    }

    public static class a_2 extends AppUtils.AppInfo {

        a_2(AppUtils.AppInfo info) {
            super(info.a(), info.b(), info.c(), info.d(), info.g());
        }
    }
}
