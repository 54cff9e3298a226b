// Stand-in for utilcode's BarUtils (not served here): status bar colour.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class BarUtils {

    private BarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
