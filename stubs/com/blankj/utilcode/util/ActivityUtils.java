// Stand-in for utilcode's ActivityUtils (not served here): starts an activity from the app context
// and names the activity in front.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** The last resumed activity that is not destroyed (followed since Utils.init), or null. */
    public static Activity getTopActivity() {
        return Utils.getTopActivity();
    }
}
