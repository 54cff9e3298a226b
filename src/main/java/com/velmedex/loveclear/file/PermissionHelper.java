package com.velmedex.loveclear.file;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage permission requests without a Context parameter. The request is made on the resumed
 * activity: the one in front when first used (utilcode follows it from App start), then the ones an
 * ActivityLifecycleCallbacks registered on first use sees. When no activity is resumed yet (a call
 * from onCreate), the request waits for the next resume. The answer is read when the asking
 * activity resumes after the permission dialog.
 */
public class PermissionHelper {

    public interface Callback {
        void onPermissionsGranted();
    }

    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_CODE = 0x5701;

    private static Application tracked;
    private static Activity resumedActivity;
    /** The activity the permission dialog was shown over, or null while nothing is asked. */
    private static Activity askingActivity;
    private static final List<Callback> grantedCallbacks = new ArrayList<>();
    private static final List<Runnable> deniedCallbacks = new ArrayList<>();

    public static void requestStorage(Callback granted) {
        request(granted, null);
    }

    public static void requestPermissions(Callback granted, Runnable denied) {
        request(granted, denied);
    }

    public static void request(Callback granted, Runnable denied) {
        Application app = Utils.getApp();
        track(app);
        if (isGranted(app)) {
            granted.onPermissionsGranted();
            return;
        }
        grantedCallbacks.add(granted);
        deniedCallbacks.add(denied);
        if (askingActivity == null && resumedActivity != null) {
            ask(resumedActivity);
        }
    }

    private static boolean isGranted(Context context) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void ask(Activity activity) {
        askingActivity = activity;
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_CODE);
    }

    private static void deliver(boolean granted) {
        List<Callback> grantedList = new ArrayList<>(grantedCallbacks);
        List<Runnable> deniedList = new ArrayList<>(deniedCallbacks);
        grantedCallbacks.clear();
        deniedCallbacks.clear();
        askingActivity = null;
        for (int i = 0; i < grantedList.size(); i++) {
            if (granted) {
                grantedList.get(i).onPermissionsGranted();
            } else if (deniedList.get(i) != null) {
                deniedList.get(i).run();
            }
        }
    }

    private static void track(Application app) {
        if (tracked == app) {
            return;
        }
        tracked = app;
        resumedActivity = ActivityUtils.getTopActivity();
        askingActivity = null;
        grantedCallbacks.clear();
        deniedCallbacks.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                if (grantedCallbacks.isEmpty()) {
                    return;
                }
                if (askingActivity == null) {
                    // A request made while no activity was resumed.
                    if (isGranted(activity)) {
                        deliver(true);
                    } else {
                        ask(activity);
                    }
                } else if (askingActivity == activity) {
                    // Back from the permission dialog.
                    deliver(isGranted(activity));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (askingActivity == activity) {
                    // Dropped unanswered, e.g. the screen was closed meanwhile.
                    grantedCallbacks.clear();
                    deniedCallbacks.clear();
                    askingActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
