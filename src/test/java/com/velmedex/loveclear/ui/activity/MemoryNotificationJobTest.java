/*
 * Tests of the ongoing memory notification. The settings switch posts or cancels it and stores the
 * choice in SPUtils. Its buttons open the tools, its level icon follows the memory percentage, its
 * body tap opens Main with no "main" extra, and Main opens the notification settings screen when
 * notifications are off. AppDriver sets the memory percentage and taps the notification's views,
 * and the shadow NotificationManager is queried for what was posted.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.AppDriver;
import ad.manager.R;
import ad.manager.ShadowDevicePendingIntent;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDevicePendingIntent.class)
public class MemoryNotificationJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AppDriver d = new AppDriver(false);

    @After
    public void tearDown() {
        d.leave();
    }

    @Test
    public void switchShowsTheMemoryBarWhoseButtonsOpenTheToolsAndSwitchOffRemovesIt() {
        d.launch(1000).dialogButton("同意并继续");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        // The percentage is set before the notification exists, so the first post already shows
        // 75%.
        d.setMemoryUsed(75);
        d.click("tt_appdownloader_download_success_size");
        assertTrue(d.top() instanceof SettingActivity);
        assertEquals(0, shadowOf(nm).size());

        d.click("spread");
        // Turning the switch on posts notification 1 as an ongoing event and stores the setting as
        // true.
        Notification n = shadowOf(nm).getNotification(1);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("75%", text(d.notificationView()));
        assertTrue(SPUtils.getInstance().getBoolean("setting_notification"));

        // Each button opens its tool; the last one returns to Main and shows the install-string
        // toast.
        d.tapNotification("tt_appdownloader_download_success_status");
        assertTrue(d.top() instanceof PhoneAccelerateActivity);
        d.tapNotification("textSpacerNoTitle");
        assertTrue(d.top() instanceof PhoneCleanActivity);
        d.tapNotification("textinput_placeholder");
        assertTrue(d.top() instanceof ImClearActivity);
        d.tapNotification("tt_app_icon");
        assertTrue(d.top() instanceof MainActivity);
        assertEquals(app.getString(R.string.tt_appdownloader_notification_download_install), ShadowToast.getTextOfLatestToast());

        d.click("tt_appdownloader_download_success_size");
        assertTrue(((Switch) d.find("spread")).isChecked());
        d.click("spread");
        // Turning the switch off cancels the notification and stores false.
        assertEquals(0, shadowOf(nm).size());
        assertFalse(SPUtils.getInstance().getBoolean("setting_notification"));
    }

    @Test
    public void levelIconFollowsTheMemoryThresholds() {
        SPUtils.getInstance().put("setting_notification", true);
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // Pairs each percentage with its expected icon: 49 takes the first, 50 and 90 the second,
        // 91 the third. So the middle icon covers 50 to 90 inclusive.
        int[] percents = {49, 50, 90, 91};
        int[] icons = {R.drawable.tt_ad_logo_background, R.drawable.tt_ad_logo_new,
                R.drawable.tt_ad_logo_new, R.drawable.tt_ad_logo_small};
        for (int i = 0; i < percents.length; i++) {
            d.setMemoryUsed(percents[i]);
            // Pause and resume make the settings screen post the notification again with the new
            // percentage.
            c.pause().resume();
            View v = d.notificationView();
            assertEquals(percents[i] + "%", text(v));
            ImageView level = v.findViewById(R.id.easeOut);
            assertEquals("at " + percents[i] + "%", icons[i], shadowOf(level.getDrawable()).getCreatedFromResId());
        }
        c.pause().stop().destroy();
    }

    @Test
    public void aTapOnTheBarsBodyOpensMainWithNoButtonsCode() {
        SPUtils.getInstance().put("setting_notification", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(bodyIntent().hasExtra("main"));
        // Clears Main's notification so that the first notification read next is the one posted by
        // the settings screen.
        nm.cancelAll();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertFalse(bodyIntent().hasExtra("main"));
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private Intent bodyIntent() {
        // Reads the intent saved in the first notification's content PendingIntent through the
        // shadows.
        return shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void withNotificationsOffMainAsksForThemOnResumeOnlyOnceInARun() {
        SPUtils.getInstance().put("setting_notification", true);
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, settingsScreensOpened()); // onCreate's check, then the first resume's
        // No further settings screens open on later resumes in the same run.
        c.pause().resume().pause().resume(); // back from the settings screen, twice
        assertEquals(0, settingsScreensOpened());
        c.pause().stop().destroy();
    }

    private int settingsScreensOpened() {
        int n = 0;
        // Drains every started activity and counts only the notification-settings intents. The
        // queue is left empty, so the next call counts only new starts.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            n += Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    private static String text(View notification) {
        return ((TextView) notification.findViewById(R.id.tt_app_name_tv)).getText().toString();
    }
}
