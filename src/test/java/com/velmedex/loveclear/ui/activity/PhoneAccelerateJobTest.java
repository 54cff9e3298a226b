/*
 * Tests the phone-boost screen: which installed apps it lists and sizes, how the checked rows
 * decide which packages are killed, the 120-second cooldown, the packages it leaves out, and the
 * usage-access prompt. Each test gets a fresh AppDriver in setUp and calls leave on it in
 * tearDown. ShadowKillRecorder is installed through @Config, so its static killed list can be read
 * back. Outcomes are read from the SuccessActivity intent the screen starts, through its type and
 * size extras.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.AppDriver;
import ad.manager.R;
import ad.manager.ShadowKillRecorder;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKillRecorder.class)
public class PhoneAccelerateJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver d;

    @Before
    public void setUp() {
        // The kill list is static, so it must be cleared before each test, or kills from an
        // earlier test would count in this one.
        ShadowKillRecorder.killed.clear();
        d = new AppDriver(false);
    }

    @After
    public void tearDown() {
        d.leave();
    }

    @Test
    public void boostKillsExactlyTheCheckedAppsAndShowsTheResult() {
        // With the notification setting on, its text is checked twice: before the memory level is
        // set it must read 100%, and after the boost 80%.
        SPUtils.getInstance().put("setting_notification", true);
        // The launch needs the "同意并继续" dialog answered before the main screen appears within 10 s
        // of clock.
        d.launch(1000).dialogButton("同意并继续");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        assertEquals("100%", notificationText());
        d.setMemoryUsed(80);
        // Sizes are bytes shown in binary megabytes. 300,000,000 / 1,048,576 ≈ 286.1MB and
        // 250,000,000 ≈ 238.4MB, so the two together are 524.5MB. The 1000-byte demo app must not
        // be listed.
        d.installApp("com.tencent.mm", 300_000_000L);
        d.installApp("com.example.game", 250_000_000L);
        d.installApp("com.example.android.demo", 1000L);

        // Clicking off opens the boost screen, and 2500 ms of clock pass before its texts are
        // read.
        d.click("off").run(2500);
        PhoneAccelerateActivity a = (PhoneAccelerateActivity) d.top();
        List<String> texts = AppDriver.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "com.tencent.mm", "286.1MB", "com.example.game", "238.4MB", "清理 524.5MB")));
        assertFalse(texts.contains("com.example.android.demo"));

        // Unchecking the game drops the total to 286.1MB. textEnd checks everything again
        // (524.5MB), and the game is then unchecked once more, so com.tencent.mm is the only
        // checked row.
        rowCheckBox(a.mRecyclerView, "com.example.game").performClick();
        d.run(300);
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).contains("清理 286.1MB"));
        d.click("textEnd");
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).contains("清理 524.5MB"));
        rowCheckBox(a.mRecyclerView, "com.example.game").performClick();

        // The boost may take up to 120 s of clock. Afterwards exactly the one checked package must
        // have been killed, the result must carry its 300,000,000 bytes and type 2, and the boost
        // time must be stored under phone_accelerate within the last minute.
        d.click("privacy_webview");
        assertTrue(d.runUntil(120_000, () -> d.top() instanceof SuccessActivity));
        assertEquals(Collections.singletonList("com.tencent.mm"), ShadowKillRecorder.killed);
        Intent result = d.top().getIntent();
        assertEquals(300_000_000L, result.getLongExtra("size", -1));
        assertEquals(2, result.getIntExtra("type", 0));
        assertTrue(AppDriver.texts(d.top().getWindow().getDecorView()).contains("286.1"));
        assertTrue(TimeUtils.getNowMills() - SPUtils.getInstance().getLong("phone_accelerate") < 60_000);
        assertEquals("80%", notificationText());
    }

    @Test
    public void aBoostLessThan120sAgoSkipsTheScan() {
        d.installApp("com.tencent.mm", 300_000_000L);
        // At 119 s after a boost, the screen skips the scan and opens the result at once with size
        // 0. At 125 s it scans instead, and with an app to list, no result screen starts within
        // the window.
        SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills() - 119_000);
        Intent result = resultAfterTwoSeconds();
        assertEquals(2, result.getIntExtra("type", 0));
        assertEquals(0, result.getLongExtra("size", -1));
        SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills() - 125_000);
        assertNull(resultAfterTwoSeconds());
    }

    @Test
    public void systemAndFilteredAppsAreNotListed() {
        // The four packages are each expected to be left out. Two are excluded by package name
        // alone, since no flag is set on them; one because FLAG_SYSTEM is added; one because it is
        // removed after install. With nothing listed, the result comes at once with type 4 and
        // size 0.
        d.installApp("com.clear.memory.gl", 300_000_000L);
        d.installApp("com.android.chrome", 300_000_000L);
        d.installApp("com.vendor.system", 300_000_000L);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.vendor.system")
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        d.installApp("com.gone.app", 300_000_000L);
        shadowOf(app.getPackageManager()).removePackage("com.gone.app");
        Intent result = resultAfterTwoSeconds();
        assertEquals(4, result.getIntExtra("type", 0));
        assertEquals(0, result.getLongExtra("size", -1));
    }

    @Test
    public void withoutUsageAccessItAsksThenToastsOrScansOnReturn() {
        // Without usage access the screen asks through a dialog. Returning from settings still
        // without access gives a toast and no result. Granting access before the return lets the
        // scan run, and with no apps installed the result has type 4.
        d.noUsageAccess();
        PhoneAccelerateActivity a = askForAccess();
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(a.getString(R.string.tt_image_download_apk)));
        shadowOf(a).receiveResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 0, null);
        assertEquals(a.getString(R.string.tt_playable_btn_play), ShadowToast.getTextOfLatestToast());
        assertNull(resultAfterTwoSeconds(a));

        a = askForAccess();
        d.grantUsageAccess();
        shadowOf(a).receiveResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 0, null);
        assertEquals(4, resultAfterTwoSeconds(a).getIntExtra("type", 0));
    }

    /** Opens the accelerate screen and answers its usage-access dialog with "确定". */
    private PhoneAccelerateActivity askForAccess() {
        PhoneAccelerateActivity a = Robolectric.buildActivity(PhoneAccelerateActivity.class).setup().get();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button must start the settings screen for result with request code 1101.
        // Reading it here also consumes it, so later lookups see only newer starts.
        assertEquals(1101, shadowOf(a).getNextStartedActivityForResult().requestCode);
        return a;
    }

    private Intent resultAfterTwoSeconds() {
        return resultAfterTwoSeconds(Robolectric.buildActivity(PhoneAccelerateActivity.class).setup().get());
    }

    /** The result screen this accelerate screen opens within 2 s, or null. */
    private Intent resultAfterTwoSeconds(PhoneAccelerateActivity a) {
        // 2100 ms of main-looper time covers the 2 s window with a little margin. Started intents
        // are then drained in order; the first SuccessActivity one is returned and any others are
        // discarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(SuccessActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Only rows currently laid out are searched, matched on the text of the title view; a missing
     * name fails the test.
     */
    private static View rowCheckBox(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tt_app_privacy_tv)).getText())) {
                return row.findViewById(R.id.action_mode_close_button);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private String notificationText() {
        // The text is read from the tt_app_name_tv view inside the driver's notification view.
        return ((TextView) d.notificationView().findViewById(R.id.tt_app_name_tv)).getText().toString();
    }
}
