/*
 * Checks the input rules and branches behind several screens, each built directly with Robolectric
 * instead of navigated to. These cover login phone and code validation, nickname validation, the
 * seven-day sign-in row, and how the H5 screen's two web view clients treat links and download
 * requests. Clicks go through toastOf, which idles the main looper after each click and returns a
 * toast only if that click added one. A toast left over from an earlier step is therefore never
 * mistaken for a new one.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks, lets the debouncing listeners re-arm, and returns the new toast or null. */
    private String toastOf(View button) {
        // Counting shown toasts before the click is what tells "no new toast" (null) apart from a
        // repeat of the previous text.
        int before = shadowOf(app).getShownToasts().size();
        button.performClick();
        // Idling runs the work posted by the click, so the listener is ready again before the next
        // call clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getShownToasts().size() > before ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void phoneRuleAndLoginChecksInOrder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Mainland mobile numbers: 11 digits, 1 then 3-9.
        for (String phone : new String[]{"19912345678", "12812345678", "23812345678", "1381234567", "1381234567a"}) {
            // Only 19912345678 is valid. In 12812345678 the second digit is 2, and 23812345678
            // starts with 2. 1381234567 has ten digits, and 1381234567a has a letter. The phone
            // doubles as the assert message, so a failure names the case.
            login.mEditPhone.setText(phone);
            assertEquals(phone, phone.startsWith("199"), login.mBtnVerification.isEnabled());
        }
        // The code field alone does not enable login; a blank code keeps it off.
        login.mEditVerification.setText("1234");
        // The phone is still 1381234567a from the loop, so code 1234 alone leaves login off. A
        // valid phone turns it on, and a whitespace-only code turns it off again.
        assertTrue(!login.mBtnLogin.isEnabled());
        login.mEditPhone.setText("13812345678");
        assertTrue(login.mBtnLogin.isEnabled());
        login.mEditVerification.setText("   ");
        assertTrue(!login.mBtnLogin.isEnabled());

        // The checks behind the login button, first failing one wins.
        login.mEditPhone.setText("  ");
        // The steps supply one more valid input each: a blank phone, then a malformed phone, then
        // a valid phone with the blank code still set from above.
        assertEquals(login.getString(R.string.tt_video_dial_replay), toastOf(login.mBtnLogin));
        login.mEditPhone.setText("12812345678");
        assertEquals(login.getString(R.string.tt_dislike_feedback_repeat), toastOf(login.mBtnLogin));
        login.mEditPhone.setText("13812345678");
        assertEquals(login.getString(R.string.tt_confirm_download), toastOf(login.mBtnLogin));
        login.mEditVerification.setText("1234");
        // With phone and code both valid, every check passes and the click shows no toast, which
        // toastOf reports as null.
        assertNull(toastOf(login.mBtnLogin));
    }

    @Test
    public void nicknameRule() {
        ChangeNicknameActivity nick = Robolectric.buildActivity(ChangeNicknameActivity.class).setup().get();
        View save = nick.findViewById(R.id.action_bar_title);
        String empty = nick.getString(R.string.tt_open_app_detail_privacy_list);
        String length = nick.getString(R.string.tt_open_app_version);
        String chars = nick.getString(R.string.tt_open_app_name);
        // Each case pairs an input with its expected toast, or null when it passes. Blank gives
        // the empty text. "abc" and the 17-letter string give the length text, and so does the
        // two-character "张三", while the 16-letter string and "abcd" pass. Chinese characters,
        // digits and a leading underscore pass, as "李小明_01" and "_abc" show. A trailing
        // underscore, a space, a hyphen, an emoji or full-width letters give the character text.
        Object[][] cases = {
                {"   ", empty}, {"abc", length}, {"abcdefghijklmnopq", length}, {"张三", length},
                {"abcd", null}, {"  abcd  ", null}, {"abcdefghijklmnop", null}, {"李小明_01", null}, {"_abc", null},
                {"abc_", chars}, {"ab cd", chars}, {"ab-cd", chars}, {"abc😀", chars}, {"ｗｉｄｅ", chars},
        };
        for (Object[] c : cases) {
            nick.mEtNickName.setText((String) c[0]);
            // The input serves as the message, so a failing case names itself.
            assertEquals((String) c[0], c[1], toastOf(save));
        }
    }

    @Test
    public void stepRowShowsEachDayState() {
        IntegralSignActivity points = Robolectric.buildActivity(IntegralSignActivity.class).setup().get();
        RecyclerView steps = points.findViewById(R.id.snap);
        // Line colours are compared as resolved colour ints against these two resources.
        int on = ContextCompat.getColor(points, R.color.mtrl_on_primary_text_btn_text_color_selector);
        int off = ContextCompat.getColor(points, R.color.mtrl_outlined_icon_tint);
        // States 0,1,0,1,1,-1,-1 as icon, left line, right line (- none, on, off).
        String[] expected = {"missed - on", "signed on on", "missed on on", "signed on on", "signed on on",
                "coming on off", "coming off -"};
        assertEquals(7, steps.getChildCount());
        for (int i = 0; i < 7; i++) {
            View step = steps.getChildAt(i);
            // The icon is recognised by the drawable resource it was created from. Anything other
            // than the three known drawables becomes "?", so the mismatch shows in the failure
            // text.
            int icon = shadowOf(((ImageView) step.findViewById(R.id.ghost_view)).getDrawable()).getCreatedFromResId();
            String got = (icon == R.drawable.tt_common_download_btn_bg ? "signed" : icon == R.drawable.tt_circle_solid_mian
                    ? "missed" : icon == R.drawable.tt_common_download_bg ? "coming" : "?");
            // The lines are read toggle first, then top, matching the left-then-right order in the
            // expected strings. A GONE line prints "-"; otherwise its ColorDrawable colour must
            // equal one of the two ints.
            for (View line : new View[]{step.findViewById(R.id.toggle), step.findViewById(R.id.top)}) {
                got += line.getVisibility() == View.GONE ? " -" : ((ColorDrawable) line.getBackground()).getColor() == on
                        ? " on" : ((ColorDrawable) line.getBackground()).getColor() == off ? " off" : " ?";
            }
            // For example, step 0 is a missed day with no left line and a lit right line, and step
            // 6 has an unlit left line and no right one.
            assertEquals("step " + i, expected[i], got);
        }
    }

    @Test
    public void webViewClientsLinkHandling() {
        String start = "https://game.example.com/h5";
        // The start URL arrives as the h5 extra, and it is also passed by hand to the legacy
        // client.
        Intent i = new Intent(app, GameH5Activity.class).putExtra("h5", start).putExtra("title", "t");
        GameH5Activity h5 = Robolectric.buildActivity(GameH5Activity.class, i).setup().get();
        WebView web = h5.mWebView;
        // The screen installs its own DownloadWebViewClient. The legacy client is built here so
        // that both the WebResourceRequest and the String overloads are exercised.
        DownloadWebViewClient client = (DownloadWebViewClient) shadowOf(web).getWebViewClient();
        LegacyDownloadWebViewClient legacy = new LegacyDownloadWebViewClient(h5, start);

        // http and https links return true and are loaded into the same web view, so the last
        // loaded URL changes each time.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://game.example.com/level2")));
        assertEquals("https://game.example.com/level2", shadowOf(web).getLastLoadedUrl());
        assertTrue(legacy.shouldOverrideUrlLoading(web, "http://game.example.com/level3"));
        assertEquals("http://game.example.com/level3", shadowOf(web).getLastLoadedUrl());

        // Other schemes are swallowed; alipay links go to the payment app.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10086")));
        // The tel link is consumed without loading or launching anything, so the last URL stays at
        // level3 and no activity is started.
        assertEquals("http://game.example.com/level3", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The alipays link is handed to the system as an ACTION_VIEW intent carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, request("alipays://platformapi/startapp")));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("alipays://platformapi/startapp", pay.getDataString());

        // A "downloadClick" request opens the page's start URL in a chooser, when something can view it.
        assertNull(client.shouldInterceptRequest(web, request("https://game.example.com/downloadClick?id=1")));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Registering a browser for ACTION_VIEW on the start URL makes it resolvable. After that,
        // the new client (matching downloadClick in a path) and the legacy client (in a query)
        // each start one chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(start)),
                ShadowResolveInfo.newResolveInfo("Browser", "com.example.browser", "com.example.browser.Main"));
        assertNull(client.shouldInterceptRequest(web, request("https://game.example.com/downloadClick?id=1")));
        assertNull(legacy.shouldInterceptRequest(web, "https://game.example.com/a?downloadClick"));
        // Both choosers are drained in order. Each must carry the same title and wrap a view
        // intent for the start URL, not for the requested link.
        for (int n = 0; n < 2; n++) {
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(h5.getString(R.string.mtrl_picker_toggle_to_calendar_input_mode), chooser.getStringExtra(Intent.EXTRA_TITLE));
            assertEquals(start, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        }
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture and no headers; only the URL differs between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
