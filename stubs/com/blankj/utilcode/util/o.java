// Stand-in for utilcode's obfuscated ToastUtils "o" (not served here): hands on to ToastUtils.
package com.blankj.utilcode.util;

public final class o {

    private o() {
    }

    /** showLong */
    public static void a(int resId) {
        ToastUtils.showLong(resId);
    }

    /** showLong */
    public static void a(CharSequence text) {
        ToastUtils.showLong(text);
    }

    /** showShort */
    public static void b(int resId) {
        ToastUtils.showShort(resId);
    }

    /** showShort */
    public static void b(CharSequence text) {
        ToastUtils.showShort(text);
    }
}
