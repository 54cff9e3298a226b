package com.velmedex.loveclear.file;

import android.app.Activity;

public class ActivityClassChecker {

    /**
     * Guards navigation: only Activity subclasses can be started.
     */
    public static void check(Class clazz) {
        if (clazz == null || !Activity.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException(clazz + " is not an Activity");
        }
    }
}
