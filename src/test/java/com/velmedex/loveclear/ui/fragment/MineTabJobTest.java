/*
 * Drives the main screen's rows by resource id: five must each open their own activity, and Back
 * from each must bring back the very same main activity, while one more row must only show a
 * toast.
 */
package com.velmedex.loveclear.ui.fragment;

import ad.manager.AppDriver;
import ad.manager.R;

import android.app.Activity;

import com.velmedex.loveclear.ui.activity.AboutActivity;
import com.velmedex.loveclear.ui.activity.IntegralSignActivity;
import com.velmedex.loveclear.ui.activity.LoginActivity;
import com.velmedex.loveclear.ui.activity.MineJobsTest;
import com.velmedex.loveclear.ui.activity.PersonalInformationActivity;
import com.velmedex.loveclear.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest {
    @Test
    public void eachMineRowOpensItsScreenOrShowsItsToast() {
        AppDriver d = MineJobsTest.toMain();
        Activity main = d.top();

        // rows[i] goes with screens[i], so both arrays must keep the same length and order.
        String[] rows = {"touch_outside", "tt_appdownloader_download_status", "tt_appdownloader_download_progress_new",
                "tt_appdownloader_download_success_size", "tt_app_version_tv"};
        Class<?>[] screens = {LoginActivity.class, PersonalInformationActivity.class, IntegralSignActivity.class,
                SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            d.click(rows[i]);
            assertEquals(rows[i], screens[i], d.top().getClass());
            d.back();
            // assertSame rather than assertEquals, so a recreated main activity would fail here.
            assertSame(main, d.top());
        }

        d.click("tt_appdownloader_download_text");
        // The expected toast text is read from the string resource, and main staying on top shows
        // that this row opens no screen.
        assertEquals(main.getString(R.string.tt_open_app_detail_privacy), ShadowToast.getTextOfLatestToast());
        assertSame(main, d.top());
    }
}
