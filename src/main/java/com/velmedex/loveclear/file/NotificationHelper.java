package com.velmedex.loveclear.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationHelper {

    private static boolean askedOnce;

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Runs the action when notifications are enabled; otherwise opens this app's notification
     * settings so the user can turn them on.
     */
    public static void checkPermission(Context context, Runnable action) {
        if (isNotificationEnabled(context)) {
            if (action != null) {
                action.run();
            }
        } else {
            openNotificationSettings(context);
        }
    }

    /**
     * The same check with nothing to run once enabled; it asks at most once per run of the app, so
     * coming back from the settings screen does not open it again.
     */
    public static void checkPermission(Context context) {
        if (!askedOnce && !isNotificationEnabled(context)) {
            askedOnce = true;
            openNotificationSettings(context);
        }
    }

    private static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
