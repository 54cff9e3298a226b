package ad.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * A PendingIntent as a device makes it: the system keeps a copy of the intent taken when the
 * PendingIntent is made, so later putExtra calls on the caller's Intent object do not reach it.
 * Robolectric's own shadow keeps the caller's object (so four buttons built from one Intent would
 * all carry the last extra).
 */
@Implements(PendingIntent.class)
public class ShadowDevicePendingIntent extends ShadowPendingIntent {

    @Implementation
    protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getActivity(context, requestCode, new Intent(intent), flags);
    }

    @Implementation
    protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags, Bundle options) {
        return ShadowPendingIntent.getActivity(context, requestCode, new Intent(intent), flags, options);
    }
}
