// Stand-in for utilcode's obfuscated SDCardUtils "i" (not served here): external storage mounted.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class i {

    private i() {
    }

    /** isSDCardEnableByEnvironment */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
