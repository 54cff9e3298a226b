// Stand-in for utilcode's obfuscated TimeUtils "m" (not served here): hands on to TimeUtils.
package com.blankj.utilcode.util;

public final class m {

    private m() {
    }

    /** getNowMills */
    public static long a() {
        return TimeUtils.getNowMills();
    }

    /** getTimeSpan */
    public static long a(long millis1, long millis2, int unit) {
        return TimeUtils.getTimeSpan(millis1, millis2, unit);
    }

    /** millis2String */
    public static String a(long millis) {
        return TimeUtils.millis2String(millis);
    }
}
