// Stand-in for utilcode's obfuscated ScreenUtils "k" (not served here): screen height in px.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class k {

    private k() {
    }

    /** getScreenHeight */
    public static int a() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
