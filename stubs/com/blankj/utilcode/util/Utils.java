// Stand-in for utilcode's Utils (com.blankj:utilcode, not served here): keeps the Application
// for the other utilcode stand-ins and, as utilcode's init does, follows the activities so that
// ActivityUtils.getTopActivity knows the one in front.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class Utils {

    private static Application sApp;
    private static Activity sTopActivity;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
        sTopActivity = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity == activity) {
                    sTopActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    static Activity getTopActivity() {
        return sTopActivity;
    }
}
