/*
 * Robolectric tests of the floating-ball service, run through AppDriver, the Settings switch and
 * direct service starts. They check that the switch adds the ball only once overlays are allowed,
 * that a tap kills the installed apps and briefly shows the freed memory, that a second tap within
 * the cooldown only toasts, that the ball's image follows memory thresholds, and that the window
 * type depends on the API level. Killed packages collect in the static ShadowKillRecorder.killed
 * list.
 */
package com.velmedex.loveclear.ui.service;

import ad.manager.AppDriver;
import ad.manager.R;
import ad.manager.ShadowKillRecorder;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.manager.MemoryManager;
import com.velmedex.loveclear.ui.activity.MainActivity;
import com.velmedex.loveclear.ui.activity.PhoneAccelerateActivity;
import com.velmedex.loveclear.ui.activity.SettingActivity;
import com.velmedex.loveclear.ui.view.FloatBallView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKillRecorder.class)
public class FloatBallJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver d = new AppDriver(false);
    /**
     * Set by startBall and used by hideBall, so hideBall must only run after a startBall in the
     * same test.
     */
    private FloatWindowService service;

    @Before
    public void setUp() {
        // killed is static, so kills left over from an earlier test would break the size and
        // equality checks below unless it is cleared first.
        ShadowKillRecorder.killed.clear();
    }

    @After
    public void tearDown() {
        d.leave();
    }

    @Test
    public void ballNeedsOverlayPermissionCleansOnTapAndGoesWhenSwitchedOff() {
        d.launch(1000).dialogButton("同意并继续");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        d.setMemoryUsed(75);
        d.installApp("com.tencent.mm", 50_000_000L);
        d.installApp("com.example.game", 80_000_000L);
        // This is the same row id that opens SettingActivity in MineTabJobTest.
        d.click("tt_appdownloader_download_success_size");
        assertTrue(d.top() instanceof SettingActivity);

        // Without overlay permission the first tap leaves the switch off and adds no ball; the
        // second tap, after setCanDrawOverlays(true), shows a ball labelled with the 75 set above.
        d.click("split_action_bar");
        assertFalse(((Switch) d.find("split_action_bar")).isChecked());
        assertNull(d.ball());
        ShadowSettings.setCanDrawOverlays(true);
        d.click("split_action_bar");
        assertEquals(Arrays.asList("75"), AppDriver.texts(d.ball()));

        // before is read while usage is still 75; the test then sets usage to 50 itself, so freed
        // is the gain in available memory from that drop, shown through FileInfoUtils.formatSize.
        long before = MemoryManager.getInstance().getAvailableMemory();
        d.tapBall();
        assertEquals(new HashSet<>(Arrays.asList("com.tencent.mm", "com.example.game")), new HashSet<>(ShadowKillRecorder.killed));
        d.setMemoryUsed(50);
        long freed = MemoryManager.getInstance().getAvailableMemory() - before;
        // After run(2800) the ball shows the new percent plus the freed message; after a further
        // run(2000) only the percent is left.
        d.run(2800);
        assertEquals(Arrays.asList("50", "已释放" + FileInfoUtils.formatSize(freed) + "内存"), AppDriver.texts(d.ball()));
        d.run(2000);
        assertEquals(Arrays.asList("50"), AppDriver.texts(d.ball()));

        // A tap right after a clean only toasts: killed still holds just the two packages.
        d.tapBall();
        assertEquals(app.getString(R.string.tt_request_permission_descript_read_phone_state), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowKillRecorder.killed.size());

        d.click("split_action_bar");
        assertNull(d.ball());
        assertFalse(SPUtils.getInstance().getBoolean("setting_floating_ball"));
    }

    @Test
    public void tapCleansOnlyAfter90sAndOpensAccelerateFrom90Percent() {
        d.installApp("com.tencent.mm", 50_000_000L);
        d.setMemoryUsed(70);
        startBall();
        // phone_accelerate holds a time in millis, as it is set from getNowMills; 89_000 ago the
        // tap only toasts, while 95_000 ago it kills the one installed app.
        SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills() - 89_000);
        d.tapBall();
        assertEquals(app.getString(R.string.tt_request_permission_descript_read_phone_state), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowKillRecorder.killed.isEmpty());
        SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills() - 95_000);
        d.tapBall();
        assertEquals(Arrays.asList("com.tencent.mm"), ShadowKillRecorder.killed);

        hideBall();
        // At 90 percent the tap opens PhoneAccelerateActivity instead of cleaning, so killed keeps
        // its single earlier entry.
        d.setMemoryUsed(90);
        startBall();
        d.tapBall();
        assertTrue(d.top() instanceof PhoneAccelerateActivity);
        assertEquals(1, ShadowKillRecorder.killed.size());
    }

    @Test
    public void ballLevelFollowsTheMemoryThresholds() {
        FloatBallView ball = new FloatBallView(app);
        // 59/60 and 89/90 bracket the two thresholds: one image below 60, gdt_ic_pause from 60 to
        // 89, and a third image plus a visible view from 90 up.
        int[] percents = {59, 60, 89, 90};
        int[] images = {com.qq.e.R.drawable.gdt_ic_native_volume_off, com.qq.e.R.drawable.gdt_ic_pause,
                com.qq.e.R.drawable.gdt_ic_pause, com.qq.e.R.drawable.gdt_ic_progress_thumb_normal};
        for (int i = 0; i < percents.length; i++) {
            ball.setPercent(percents[i]);
            ImageView bg = ball.findViewById(R.id.easeOut);
            // getCreatedFromResId gives the resource id the drawable was loaded from.
            assertEquals("at " + percents[i] + "%", images[i], shadowOf(bg.getDrawable()).getCreatedFromResId());
            assertEquals(percents[i] >= 90, ball.findViewById(R.id.tt_app_privacy_title).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void fromApi26TheBallIsAnApplicationOverlay() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // SDK_INT is a static field set by reflection; the finally puts the saved value back
            // even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, startBall().type);
            // Removes the first ball before the service is started again at level 25.
            hideBall();
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
            assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, startBall().type);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Starts the service as Settings does when the switch goes on; the ball's window params. */
    private WindowManager.LayoutParams startBall() {
        // Each call builds a fresh service; the field keeps only the latest one, which hideBall
        // then stops.
        service = Robolectric.buildService(FloatWindowService.class, ballIntent(true)).create().startCommand(0, 1).get();
        return (WindowManager.LayoutParams) d.ball().getLayoutParams();
    }

    /** Switches the ball off as Settings does. */
    private void hideBall() {
        // Calls onStartCommand directly on the kept instance with the extra set to false.
        service.onStartCommand(ballIntent(false), 0, 2);
        assertNull(d.ball());
    }

    private Intent ballIntent(boolean show) {
        // The boolean floating_ball extra tells the service whether to show or hide the ball.
        return new Intent(app, FloatWindowService.class).putExtra("floating_ball", show);
    }
}
