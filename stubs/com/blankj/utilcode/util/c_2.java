// Stand-in for utilcode's obfuscated BarUtils "c_2" (not served here): status bar colour.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class c_2 {

    private c_2() {
    }

    /** setStatusBarColor */
    public static void a(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
