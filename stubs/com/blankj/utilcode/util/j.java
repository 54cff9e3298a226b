// Stand-in for utilcode's obfuscated SPUtils "j" (not served here): hands on to
// SPUtils.getInstance(), the same "spUtils" file.
package com.blankj.utilcode.util;

public final class j {

    private static final j INSTANCE = new j();

    private j() {
    }

    /** getInstance() */
    public static j a() {
        return INSTANCE;
    }

    /** getBoolean */
    public boolean a(String key) {
        return SPUtils.getInstance().getBoolean(key);
    }

    /** put(String, long) */
    public void b(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }

    /** getLong */
    public long c(String key) {
        return SPUtils.getInstance().getLong(key);
    }

    /** getString */
    public String d(String key) {
        return SPUtils.getInstance().getString(key);
    }
}
