/*
 * Drives the profile-tab screens through AppDriver, starting from the main screen each time: login
 * field enabling and the code countdown, the nickname checks, the points lists with their dialog
 * and popup, the about version, and the H5 page. Each test reaches its screen by clicking views by
 * id name and casts the driver's top activity. Where timers matter, it moves the clock forward
 * with run(ms). Toasts, popups and dialogs are read back through Robolectric shadows, which record
 * the latest one shown.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.AppDriver;
import ad.manager.R;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Common starting point for every test; it fails at once if the main screen is not reached, so
     * a later cast of top() is not reached on the wrong screen.
     */
    public static AppDriver toMain() {
        AppDriver d = new AppDriver(false);
        assertTrue(d.toMain());
        return d;
    }

    @Test
    public void loginPhoneEnablesButtonsAndCodeRunsCountdown() {
        AppDriver d = toMain().click("touch_outside");
        LoginActivity login = (LoginActivity) d.top();
        // No phone has been typed yet, so this click must produce the tt_video_dial_replay toast.
        d.click("action_bar_spinner");
        assertEquals(login.getString(R.string.tt_video_dial_replay), ShadowToast.getTextOfLatestToast());

        // The argument to type is a view id name, a colon, then the text. A valid number enables
        // only the code button until a code is typed as well.
        d.type("center:13812345678");
        assertTrue(login.mBtnVerification.isEnabled());
        assertFalse(login.mBtnLogin.isEnabled());
        d.type("center_vertical:123456");
        assertTrue(login.mBtnLogin.isEnabled());

        // Requesting a code turns the button into a disabled seconds countdown from 60s. After
        // 30000 ms it reads 30s. A further 31000 ms (61 s in all) passes its end, which restores
        // the button's text and enables it again.
        d.click("action_context_bar");
        assertEquals("60s", login.mBtnVerification.getText().toString());
        assertFalse(login.mBtnVerification.isEnabled());
        d.run(30000);
        assertEquals("30s", login.mBtnVerification.getText().toString());
        d.run(31000);
        assertEquals(login.getString(R.string.tt_appdownloader_notification_waiting_download_complete_handler),
                login.mBtnVerification.getText().toString());
        assertTrue(login.mBtnVerification.isEnabled());
    }

    @Test
    public void profileNicknameRowOpensNicknameChecks() {
        // These two clicks must land on the nickname screen, as the cast on the next line
        // requires.
        AppDriver d = toMain().click("tt_appdownloader_download_status").click("tt_appdownloader_download_size");
        ChangeNicknameActivity nick = (ChangeNicknameActivity) d.top();
        // Saving an empty name gives the empty-name toast. Then "abcd_" fails the character rule
        // with its trailing underscore, as in MineRulesTest's cases, and the screen stays on top.
        d.click("action_bar_title");
        assertEquals(nick.getString(R.string.tt_open_app_detail_privacy_list), ShadowToast.getTextOfLatestToast());
        d.type("chip:abcd_").click("action_bar_title");
        assertEquals(nick.getString(R.string.tt_open_app_name), ShadowToast.getTextOfLatestToast());
        assertSame(nick, d.top());
    }

    @Test
    public void pointsShowSevenStepsThreeTasksTaskDialogAndRulesPopup() {
        AppDriver d = toMain().click("tt_appdownloader_download_progress_new");
        IntegralSignActivity points = (IntegralSignActivity) d.top();
        // getChildCount counts laid-out child views, so all seven day steps and all three task
        // rows must fit on screen for these counts to hold.
        assertEquals(7, ((RecyclerView) points.findViewById(R.id.snap)).getChildCount());
        RecyclerView tasks = points.findViewById(R.id.parent_matrix);
        assertEquals(3, tasks.getChildCount());
        assertTrue(AppDriver.texts(tasks).containsAll(Arrays.asList("每日签到", "+1积分", "立即签到", "立即清理", "立即加速")));

        // Clicking title opens the rules popup, whose root window must use bottom gravity. It is
        // dismissed before the task button is tried.
        d.click("title");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).gravity);
        assertTrue(AppDriver.texts(popup.getContentView()).contains("积分规则"));
        popup.dismiss();

        // The second task row's action button shows a floating dialog rather than a new screen, so
        // the points activity must still be on top.
        tasks.getChildAt(1).findViewById(R.id.action_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.getWindow().isFloating());
        assertSame(points, d.top());
    }

    @Test
    public void aboutShowsManifestVersion() throws Exception {
        AppDriver d = toMain().click("tt_app_version_tv");
        AboutActivity about = (AboutActivity) d.top();
        // The expected text is "V" plus the versionName read back from the package manager, so the
        // test follows whatever version the build declares.
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, about.mTvVersion.getText().toString());
        assertTrue(about.mTvDesc.getText().toString().startsWith(about.getString(R.string.mtrl_exceed_max_badge_number_suffix)));
    }

    @Test
    public void h5PageLoadsGivenUrlShowsProgressAndGoesBackThroughHistory() {
        AppDriver d = toMain();
        MainActivity main = (MainActivity) d.top();
        // The page is opened through start() rather than a click, and 300 ms of clock pass before
        // top() is read.
        GameH5Activity.start(main, "https://game.example.com/h5/index.html", "小游戏");
        d.run(300);
        GameH5Activity h5 = (GameH5Activity) d.top();
        WebView web = h5.findViewById(R.id.tt_battery_time_layout);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://game.example.com/h5/index.html", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("小游戏", h5.getSupportActionBar().getTitle());

        ProgressBar bar = h5.findViewById(R.id.packed);
        // Progress is fed straight to the page's chrome client. A value of 40 sets the bar to 40
        // and keeps it visible, while 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // While the shadow reports history, back is expected to call goBack once and keep the
        // page. With no history, back closes the page and the main screen returns.
        shadow.setCanGoBack(true);
        d.back();
        assertEquals(1, shadow.getGoBackInvocations());
        assertSame(h5, d.top());
        shadow.setCanGoBack(false);
        d.back();
        assertSame(main, d.top());
    }
}
