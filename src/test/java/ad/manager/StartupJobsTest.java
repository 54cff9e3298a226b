/*
 * Tests the app's start path under Robolectric against local config servers. Each test seeds the
 * "AD_manager_config" preferences with an AES-encrypted, Base64 config, or serves one on url1,
 * then launches with AppDriver. It checks the screens created, the dialogs, toasts and ads shown,
 * and the values stored. setUp clears StartupActivity's statics, picks two loopback ports and
 * records every created activity. start() clears that record before each launch so that assertions
 * see a single start. tearDown closes the servers and clears the statics again.
 */
package ad.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.velmedex.loveclear.ui.activity.MainActivity;
import com.velmedex.loveclear.ui.activity.SplashActivity;

import config.server.ConfigServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remote config, privacy dialog, both ad paths and interstitials, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The tests read and write the app's stored config through this file, with keys such as
     * yun_config_encode_json and local_config_overtime.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("AD_manager_config", Context.MODE_PRIVATE);
    /**
     * Every server that serve() starts is kept here so tearDown can close it.
     */
    private final List<ConfigServer> servers = new ArrayList<>();
    private int port1;
    private int port2;
    private AppDriver d;
    private final List<String> created = new ArrayList<>(); // screens created since the last start

    @Before
    public void setUp() throws Exception {
        // Cleared before each test because a previous test in the same JVM may have left
        // StartupActivity's statics set.
        resetStartupStatics();
        // Port 0 lets the system pick a free port. Both sockets close at the end of the try, so
        // port1 is free for a ConfigServer to bind later and port2 is left closed.
        try (ServerSocket a = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             ServerSocket b = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port1 = a.getLocalPort();
            port2 = b.getLocalPort(); // nothing listens here: url2 always fails
        }
        // Home's rules were imported on an earlier start: no import thread outlives the test.
        File rules = app.getDatabasePath("rule.db");
        rules.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so this also checks that each
        // test begins without rule.db.
        assertTrue(rules.createNewFile());
        d = new AppDriver(false);
        // Registered on the Application, so every activity created in this test is recorded,
        // whether the driver or the app itself started it.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a.getClass().getSimpleName()); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Closing the servers frees port1, and this holds even when a test fails midway.
        for (ConfigServer s : servers) {
            s.close();
        }
        resetStartupStatics();
    }

    /** Each test is a new process for the app, but StartupActivity's statics live on in the test JVM. */
    private static void resetStartupStatics() throws Exception {
        StartupActivity.g_local_SharedPreferences = null;
        StartupActivity.g_json_config = null;
        StartupActivity.g_long_apk_startup_TimeMillis_current = 0;
        // These private statics are cleared to null through reflection; a renamed field makes
        // field() throw NoSuchFieldException.
        for (String name : new String[] {"sm_tt_interaction_ad_1", "sm_tx_interaction_ad_3", "sm_tx_interaction_ad_2"}) {
            field(name).set(null, null);
        }
        // Field.set unboxes the Integer 0 into the int field.
        field("sm_int_flag_http_get_reslut").set(null, 0);
        ((AtomicBoolean) field("sm_AtomicBoolean_fn_registerActivityLifecycleCallbacks").get(null)).set(false);
    }

    private static Field field(String name) throws Exception {
        // getDeclaredField finds only fields declared in StartupActivity itself, private ones
        // included; setAccessible lets set and get reach them.
        Field f = StartupActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Returns a new object on each call, so a test can put() into it without affecting the others.
     * url1 points at the port a ConfigServer may serve, url2 at the closed port, and oa names
     * SplashActivity. org.json accepts the unquoted keys and single quotes used here.
     */
    private JSONObject config() throws Exception {
        return new JSONObject("{ver:4,v4:false,url1:'http://127.0.0.1:" + port1 + "/c',url2:'http://127.0.0.1:" + port2
                + "/c',oa:'" + SplashActivity.class.getName() + "',MP:{v1:'T,X'},TT:{id:'1',KP:{v1:'2'}},TX:{id:'3',KP:{v1:'4'}}}");
    }

    /** The config as the server sends it and the app caches it: Base64 of AES-128-CBC (PKCS#5 = PKCS#7 here). */
    private static String encode(JSONObject config) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are the bytes of StartupActivity's two constants. Cipher.init fails unless
        // the key is 16, 24 or 32 bytes long and the IV is 16.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(StartupActivity.g_str_config_password.getBytes(), "AES"),
                new IvParameterSpec(StartupActivity.g_str_config_iv.getBytes()));
        // With a fixed key and IV the same config always encodes to the same text, which lets
        // tests compare the stored string with encode(served).
        return Base64.getEncoder().encodeToString(c.doFinal(config.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private void cache(JSONObject config) throws Exception {
        // commit writes synchronously, so the cache is in place before the next launch reads it.
        prefs.edit().putString("yun_config_encode_json", encode(config)).commit();
    }

    private void serve(JSONObject config) throws Exception {
        // The served body is the same Base64 text that cache() stores, written to a file under the
        // temporary folder.
        File f = tmp.newFile();
        Files.write(f.toPath(), encode(config).getBytes(StandardCharsets.UTF_8));
        ConfigServer s = new ConfigServer(port1, f);
        s.start();
        servers.add(s);
    }

    /** A new start from the launcher, after the user has left the app. */
    private void start() {
        created.clear();
        // The record is cleared first, so created holds only the screens of this start.
        d.leave().launch(1000);
    }

    /** SplashActivity only flashes by on its way to MainActivity: look for it among the screens created. */
    private boolean reachesSplash() {
        return d.runUntil(20000, () -> created.contains("SplashActivity"));
    }

    private boolean reaches(Class<?> screen) {
        return d.runUntil(20000, () -> screen.isInstance(d.top()));
    }

    private static List<String> dialogTexts() {
        Dialog x = ShadowDialog.getLatestDialog();
        // Returns an empty list when there is no dialog or the latest one was dismissed, so
        // callers can wait for a non-empty result.
        return x != null && x.isShowing() ? AppDriver.texts(x.getWindow().getDecorView()) : Collections.emptyList();
    }

    /** Each ad dialog shown so far (the SDK stand-ins' "广告 · …"), with the screen it was shown on. */
    private static List<String> adsShown() {
        List<String> out = new ArrayList<>();
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            List<String> texts = AppDriver.texts(x.getWindow().getDecorView());
            // adsShown keeps only dialogs whose first text begins with "广告". It names each one by
            // its context's base context, giving e.g. "MainActivity 广告 · 穿山甲"; the cast throws if
            // the dialog's context is not a ContextWrapper.
            if (!texts.isEmpty() && texts.get(0).startsWith("广告")) {
                out.add(((ContextWrapper) x.getContext()).getBaseContext().getClass().getSimpleName() + " " + texts.get(0));
            }
        }
        return out;
    }

    @Test
    public void remoteConfigIsAwaitedAndCachedAndAStoppedServerGivesTheErrorDialog() throws Exception {
        // The cached config has v4 true but no v1 to v3. After the start, the cache holds the
        // served text, and v1, v2 and v3 (120000, 1500, 2500) are stored as the overtime and the
        // connect and read timeouts. The update time is within the last minute.
        JSONObject served = config().put("v4", true).put("v1", 120000).put("v2", 1500).put("v3", 2500);
        serve(served);
        cache(config().put("v4", true));
        start();
        assertTrue(reachesSplash());
        assertEquals(encode(served), prefs.getString("yun_config_encode_json", ""));
        assertEquals(120000, prefs.getInt("local_config_overtime", 0));
        assertEquals(1500, prefs.getInt("get_config_connect_timeout", 0));
        assertEquals(2500, prefs.getInt("get_config_read_timeout", 0));
        assertTrue(System.currentTimeMillis() - prefs.getLong("local_config_data_update_TimeMillis", 0) < 60000);

        // With url1's server closed and port2 never bound, both URLs fail. The error dialog
        // appears, and "退出" leaves the driver's stack empty.
        servers.get(0).close();
        start();
        assertTrue(d.runUntil(20000, () -> !dialogTexts().isEmpty()));
        assertEquals(asList("提示", "访问服务器失败，请检查网络后重试。", "退出"), dialogTexts());
        d.dialogButton("退出");
        assertTrue(d.stack.isEmpty());
    }

    @Test
    public void aStartScreenClosedWhileTheConfigIsAwaitedTakesNoLaterUpdate() throws Exception {
        cache(config().put("v4", true));
        try (ServerSocket silent = new ServerSocket(port1, 1, InetAddress.getLoopbackAddress())) { // url1 never answers
            // setup() creates, starts and resumes the screen, which is then destroyed while url1
            // is still being awaited.
            ActivityController<StartupActivity> c = Robolectric.buildActivity(StartupActivity.class).setup();
            c.pause().stop().destroy();
            Thread.sleep(500); // the wait thread goes on posting its progress
            // Runs what the wait thread posted to the main looper while the screen was already
            // destroyed.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500); // url1's fetch fails too: the wait thread posts the error and ends
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed screen showed no dialog, either for the progress updates or for the final
        // error.
        assertTrue(dialogTexts().isEmpty());
    }

    @Test
    public void backgroundRefreshOnlyWhenTheCacheIsOlderThanItsStoredOvertime() throws Exception {
        JSONObject cached = config();
        JSONObject served = config().put("v1", 1800000).put("v2", 1200).put("v3", 2400);
        String cachedText = encode(cached);
        String servedText = encode(served);
        serve(served);
        cache(cached);
        // Marks the cache as 600000 ms (10 minutes) old and stores timeouts of 1500 and 2500 for
        // the app to pick up.
        prefs.edit().putLong("local_config_data_update_TimeMillis", System.currentTimeMillis() - 600000)
                .putInt("get_config_connect_timeout", 1500).putInt("get_config_read_timeout", 2500).commit();
        start(); // 10 min old, default overtime 1 h: fresh
        assertTrue(reachesSplash());
        d.run(1000);
        // The cache is unchanged, and the HTTP timeout statics took the stored 1500 and 2500.
        assertEquals(cachedText, prefs.getString("yun_config_encode_json", ""));
        assertEquals(1500, StartupActivity.g_int_http_get_connect_timeout);
        assertEquals(2500, StartupActivity.g_int_http_get_read_timeout);

        prefs.edit().putInt("local_config_overtime", 300000).commit(); // 5 min: stale
        start();
        assertTrue(reachesSplash());
        // Stale now, so the served text replaces the cache in the background. The served v1, v2
        // and v3 (1800000, 1200, 2400) replace the stored values.
        assertTrue(d.runUntil(20000, () -> servedText.equals(prefs.getString("yun_config_encode_json", ""))));
        assertEquals(1800000, prefs.getInt("local_config_overtime", 0));
        assertEquals(1200, prefs.getInt("get_config_connect_timeout", 0));
        assertEquals(2400, prefs.getInt("get_config_read_timeout", 0));
    }

    @Test
    public void privacyDialogShowsOnceAndEachButtonDoesWhatItSays() {
        start(); // a new user: the config of the manifest
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(asList("欢迎使用", "不同意并退出", "同意并继续"), dialogTexts());
        // The dialog's view is a WebView showing the bundled privacy.html asset.
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
        d.dialogButton("不同意并退出");
        assertTrue(d.stack.isEmpty());
        // Declining stores no flag, so the next start asks again.
        assertFalse(prefs.contains("flag_startup_activity_ysxy"));

        start();
        d.dialogButton("同意并继续");
        // Accepting stores flag_startup_activity_ysxy = 1, which the third start relies on.
        assertEquals(1, prefs.getInt("flag_startup_activity_ysxy", 0));
        assertTrue(reachesSplash());

        // The number of dialogs shown is taken before the third start; the same count afterwards
        // proves that no privacy dialog appeared again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        start();
        assertTrue(reachesSplash());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startsTakeTTAndTXInTurnAndEachEndsOnceInSplashActivity() {
        // The flag is set beforehand, so no start shows the privacy dialog.
        prefs.edit().putInt("flag_startup_activity_ysxy", 1).commit();
        String[] splashAds = {"广告 · 穿山甲", "广告 · 优量汇", "广告 · 穿山甲"}; // MP "T,X", then round again
        for (int i = 0; i < splashAds.length; i++) {
            String ad = splashAds[i];
            start();
            // Each start's splash ad text must appear on the top screen within 5000.
            assertTrue(d.runUntil(5000, () -> AppDriver.texts(d.top().getWindow().getDecorView()).contains(ad)));
            assertTrue(reachesSplash());
            d.run(500);
            // created is cleared by start(), so 1 means SplashActivity was created exactly once on
            // this start.
            assertEquals(1, Collections.frequency(created, "SplashActivity"));
            // The stored turn alternates with each start: i = 0 gives 1, i = 1 gives 2, i = 2
            // gives 1 again.
            assertEquals(i % 2 + 1, prefs.getInt("flag_MP_v1_number", 0));
        }
    }

    @Test
    public void aBadVersionGivesItsDialogAndAnOaNamingNoClassItsToast() throws Exception {
        // ver 3 instead of 4 gives the version dialog, whose "退出" empties the stack.
        cache(config().put("ver", 3));
        start();
        assertEquals(asList("提示", "本地配置数据版本非法！(!=4)", "退出"), dialogTexts());
        d.dialogButton("退出");
        assertTrue(d.stack.isEmpty());

        // oa names a class that does not exist: the start shows the "应用启动失败" toast within 5000 and
        // StartupActivity stays on top.
        cache(config().put("oa", "com.velmedex.loveclear.ui.activity.NoSuchActivity"));
        start();
        assertTrue(d.runUntil(5000, () -> "应用启动失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(d.top() instanceof StartupActivity);
    }

    @Test
    public void interstitialNamedForMainActivityShowsThereAndNotElsewhere() throws Exception {
        JSONObject config = config();
        // MP "T" uses TT only. Its v6sf1 "mainactivity" must match MainActivity, so the one
        // interstitial is shown there and not on the two screens before it.
        config.getJSONObject("MP").put("v1", "T");
        config.getJSONObject("TT").getJSONObject("KP").put("v6sf1", "mainactivity");
        cache(config);
        start();
        assertTrue(reaches(MainActivity.class));
        d.run(500);
        assertEquals(asList("StartupActivity", "SplashActivity", "MainActivity"), created);
        assertEquals(asList("MainActivity 广告 · 穿山甲"), adsShown());
    }

    @Test
    public void interstitialFiltersAllScreensAnExclusionListAndNoList() throws Exception {
        // Each row sets v6sf1, v6sf2 and v6ver on TX, with MP "X": all screens, excluding
        // splashactivity, and neither list.
        String[][] cases = {{"*", "", "3"}, {"", "splashactivity", "2"}, {"", "", "3"}}; // v6sf1, v6sf2, v6ver
        List<String> expected = asList("SplashActivity 广告 · 优量汇", "MainActivity 广告 · 优量汇");
        for (int i = 0; i < cases.length; i++) {
            JSONObject config = config();
            config.getJSONObject("MP").put("v1", "X");
            config.getJSONObject("TX").getJSONObject("KP").put("v6sf1", cases[i][0]).put("v6sf2", cases[i][1])
                    .put("v6ver", Integer.parseInt(cases[i][2]));
            cache(config);
            start();
            assertTrue(reaches(MainActivity.class));
            d.run(500);
            // adsShown counts every ad since the test began, so the expected list grows. After
            // case 0 it holds only the Splash ad, after case 1 also the Main ad, and after case 2
            // nothing new.
            assertEquals(expected.subList(0, Math.min(i + 1, 2)), adsShown());
        }
    }
}
