/*
 * Holds the application context statically; getApplicationContext keeps a passed Activity from
 * being retained by this field.
 */
package com.velmedex.loveclear.manager;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextManager {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Keeps the application context.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
