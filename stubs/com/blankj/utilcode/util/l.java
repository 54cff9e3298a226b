// Stand-in for utilcode's obfuscated SizeUtils "l" (not served here): dp to px.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class l {

    private l() {
    }

    /** dp2px */
    public static int a(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
