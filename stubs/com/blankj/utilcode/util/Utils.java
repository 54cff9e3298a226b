// Stand-in for utilcode's Utils (com.blankj:utilcode, not served here): keeps the Application
// for the other utilcode stand-ins.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    /** Obfuscated name of getApp(). */
    public static Application b() {
        return getApp();
    }
}
