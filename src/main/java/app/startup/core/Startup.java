/*
 * Holds the application context statically; getApplicationContext keeps a passed Activity from
 * being retained.
 */
package app.startup.core;

import android.annotation.SuppressLint;
import android.content.Context;

public class Startup {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Keeps the application context.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
