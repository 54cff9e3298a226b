/*
 * Tests the home tab's one-tap clean end to end, along with the screens and figures around it.
 * setUp clears the static instance field of AppDatabase, CategoryManager and MemoryManager by
 * reflection and reinitialises CategoryManager. It also empties the kill recorder and gives
 * ShadowBlockingArchive fresh latches, which let a test freeze a scan on one archive file. Most
 * tests call start(), which reaches the main screen, grants storage and waits until a known
 * package appears in the database. Database reads go through onWorker on one background thread.
 */
package com.velmedex.loveclear.ui.fragment;

import ad.manager.AppDriver;
import ad.manager.R;
import ad.manager.ShadowKillRecorder;

import android.app.Activity;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.alibaba.fastjson.JSONArray;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.RuleEntity;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.manager.CategoryManager;
import com.velmedex.loveclear.manager.MemoryManager;
import com.velmedex.loveclear.ui.activity.MainActivity;
import com.velmedex.loveclear.ui.activity.SafeCleanActivity;
import com.velmedex.loveclear.ui.activity.SuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's rule import, scan, cancel, clean, safe clean, percentages, usage dialog, result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowKillRecorder.class, HomeJobsTest.ShadowBlockingArchive.class})
public class HomeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File sd = Environment.getExternalStorageDirectory();
    private AppDriver d;

    /** Reading an archive named block.apk waits until released or interrupted: a scan caught midway. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class ShadowBlockingArchive extends ShadowApplicationPackageManager {
        /**
         * Set afresh in setUp. reached drops to zero when a scan gets to block.apk, and release
         * lets that call go on.
         */
        static CountDownLatch reached;
        static CountDownLatch release;

        @Implementation
        @Override
        protected PackageInfo getPackageArchiveInfo(String path, int flags) {
            // Only paths ending in block.apk wait, and at most 10 s. An interrupt makes the call
            // return null instead of archive info. Every other path goes straight to the normal
            // shadow.
            if (path.endsWith("block.apk")) {
                reached.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return super.getPackageArchiveInfo(path, flags);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics from test to test; a device starts each process afresh.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, CategoryManager.class, MemoryManager.class}) {
            // Each listed class must declare a static field named instance; otherwise setUp fails
            // with NoSuchFieldException.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        CategoryManager.init(app);
        ShadowKillRecorder.killed.clear();
        ShadowBlockingArchive.reached = new CountDownLatch(1);
        ShadowBlockingArchive.release = new CountDownLatch(1);
        d = new AppDriver(false);
    }

    @After
    public void tearDown() {
        // Releasing before leave lets a scan still held on block.apk continue, rather than waiting
        // out the rest of its 10 s.
        ShadowBlockingArchive.release.countDown();
        d.leave();
    }

    @Test
    public void homeImportsTheRuleAssetsOnce() throws Exception {
        start();
        // The \A delimiter reads the whole asset as one token. Each stored rule, serialised to
        // JSON without its id, must equal the asset object at the same index, so the import keeps
        // both order and every field.
        JSONArray asset = JSON.parseArray(new Scanner(app.getAssets().open("rule.json"), "UTF-8").useDelimiter("\\A").next());
        List<RuleEntity> rules = rules();
        assertEquals(asset.size(), rules.size());
        for (int i = 0; i < rules.size(); i++) {
            RuleEntity r = rules.get(i);
            assertEquals(asset.getJSONObject(i).toJavaObject(Map.class), JSON.parseObject(JSON.toJSONString(r)).fluentRemove("id"));
        }
        // The package table is filled as well, checked here by one entry.
        assertEquals("微信", onWorker(() -> db().getPkgInfoDao().findByPkgName("com.tencent.mm").getPkgDesc()));
        // Leaving and starting again must not add rules twice: the count stays the asset size.
        d.leave();
        start();
        assertEquals(asset.size(), rules().size());
    }

    @Test
    public void scanShowsJunkByCategoryAndCleanDeletesWhatIsChecked() {
        File[] junk = {put("tencent/MicroMsg/xlog/a.log", 5000), put("tencent/MicroMsg/xlog/b.log", 3000),
                put("Android/data/com.tencent.mm/cache/c.dat", 8000), put("baidu/tempdata/log.txt", 0),
                put("tencent/MicroMsg/crash/c", 500), put("backups/.tmp/t", 1000),
                put("tencent/MicroMsg/sns_ad_landingpages/x", 2048), put("BaiduMap/cache/m", 4096),
                d.putApk("Download/old.apk", "com.tencent.mm", 3, 5)};
        File song = put("Music/song.mp3", 1000);
        d.installApp("com.demo.game", 300_000_000L);
        start();
        d.click("privacy_webview");
        // The scanState values these tests rely on are 1 after a fresh start, 2 while the scan is
        // held, 3 once results show and 4 when nothing is left.
        assertTrue(d.runUntil(5000, () -> home().scanState == 3));
        // The total is the running app's 300,000,000 bytes plus the rows below. Cache is 5000 +
        // 3000 + 8000 = 16000 bytes (15.6KB), system is 500 + 1000 = 1500 (1.5KB), then 4096
        // leftover, 2048 ad and 4096 apk. The zero-byte log adds nothing, and the song is not
        // junk.
        long total = 300_000_000L + 16000 + 1500 + 4096 + 2048 + 4096;
        assertTrue(homeTexts().containsAll(Arrays.asList(FileInfoUtils.formatSizeParts(total))));

        // Each safe-clean row reads as its title, then its size prefixed with the string p, in the
        // fixed order listed.
        d.click("tt_app_detail_back_tv").run(500);
        assertTrue(d.top() instanceof SafeCleanActivity);
        String p = app.getString(R.string.mtrl_picker_text_input_year_abbr);
        assertEquals(Arrays.asList(
                Arrays.asList("内存垃圾", p + FileInfoUtils.formatSize(300_000_000L)),
                Arrays.asList("系统垃圾", p + "1.5KB"), Arrays.asList("缓存垃圾", p + "15.6KB"),
                Arrays.asList("卸载残留", p + "4.0KB"), Arrays.asList("广告垃圾", p + "2.0KB"),
                Arrays.asList("无用安装包", p + "4.0KB")), rowTexts());
        d.back();

        // Cleaning everything checked must delete every junk file, including the zero-byte one,
        // keep the song, kill the running app, and report the same total with type 1.
        d.click("privacy_webview");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof SuccessActivity));
        assertEquals(total, d.top().getIntent().getLongExtra("size", 0));
        assertEquals(1, d.top().getIntent().getIntExtra("type", 0));
        assertTrue(AppDriver.texts(d.top().getWindow().getDecorView()).containsAll(Arrays.asList(FileInfoUtils.formatSizeParts(total))));
        for (File f : junk) {
            assertFalse(f.getPath(), f.exists());
        }
        assertTrue(song.exists());
        assertEquals(Arrays.asList("com.demo.game"), ShadowKillRecorder.killed);

        // A minute later (a clean less than 60 s ago opens Home as done) the app is started again.
        SPUtils.getInstance().put("safe_scan", SPUtils.getInstance().getLong("safe_scan") - 61_000);
        d.leave().launch(1000);
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        assertEquals(1, home().scanState);
        d.click("privacy_webview");
        assertTrue(d.runUntil(5000, () -> home().scanState == 4));
        assertTrue(homeTexts().containsAll(Arrays.asList("0.00", "B", "清理完成")));
    }

    @Test
    public void anUncheckedRunningAppIsNotStopped() {
        put("tencent/MicroMsg/xlog/a.log", 5000);
        d.installApp("com.demo.game", 300_000_000L);
        start();
        d.click("privacy_webview");
        assertTrue(d.runUntil(5000, () -> home().scanState == 3));
        d.click("tt_app_detail_back_tv").run(500);
        // Unchecking the memory row before cleaning must leave the kill list empty even though
        // com.demo.game was listed.
        row("内存垃圾").findViewById(R.id.action_mode_close_button).performClick();
        d.run(300);
        d.click("privacy_webview");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof SuccessActivity));
        assertTrue(ShadowKillRecorder.killed.isEmpty());
    }

    @Test
    public void aClickWhileScanningCancelsAndShowsWhatWasFound() {
        put("tencent/MicroMsg/xlog/a.log", 5000);
        // The 5000-byte log (4.9KB) is found before block.apk holds the scan. After 300 ms the
        // state is 2, and the texts show the size, the stop label and a path under external
        // storage.
        put("zz/block.apk", 4096);
        start();
        d.click("privacy_webview");
        assertTrue(d.runUntil(5000, () -> ShadowBlockingArchive.reached.getCount() == 0));
        d.run(300);
        assertEquals(2, home().scanState);
        List<String> scanning = homeTexts();
        assertTrue(scanning.toString(), scanning.containsAll(Arrays.asList("4.9", "KB", "停止扫描")));
        assertTrue(scanning.toString(), scanning.stream().anyMatch(t -> t.startsWith(sd.getPath())));

        // The click comes while the scan is still held; release then lets the blocked call return.
        // Within 3 s the state must reach 3, showing 4.9KB without block.apk's 4096 bytes.
        d.click("privacy_webview");
        ShadowBlockingArchive.release.countDown();
        assertTrue(d.runUntil(3000, () -> home().scanState == 3));
        assertTrue(homeTexts().containsAll(Arrays.asList("4.9", "KB", "查看详情 >", "立即清理")));
    }

    @Test
    public void withNothingCheckedCleanOnlyShowsTheToast() {
        // An apk for a package that is not installed is the only junk and starts unchecked. Both
        // Home's and the safe-clean screen's clean clicks must only toast; ShadowToast.reset makes
        // the second check see a new toast.
        File apk = d.putApk("Download/x.apk", "com.not.installed", 1, 0);
        start();
        d.click("privacy_webview");
        assertTrue(d.runUntil(5000, () -> home().scanState == 3));
        d.click("privacy_webview");
        assertEquals("请先选择要清理的文件", ShadowToast.getTextOfLatestToast());
        d.click("tt_app_detail_back_tv").run(500);
        ShadowToast.reset();
        d.click("privacy_webview");
        assertEquals("请先选择要清理的文件", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof SafeCleanActivity);
        // After back and 3 s of clock, Home is on top and the apk still exists.
        d.back().run(3000);
        assertTrue(d.top() instanceof MainActivity);
        assertTrue(apk.exists());
    }

    @Test
    public void safeCleanShowsHomesGroupsAndCleansTheCheckedOnesThroughHome() {
        File cache = put("tencent/MicroMsg/xlog/a.log", 5000);
        File temp = put("backups/.tmp/t", 1000);
        start();
        d.click("privacy_webview");
        assertTrue(d.runUntil(5000, () -> home().scanState == 3));
        d.click("tt_app_detail_back_tv").run(500);
        Activity safe = d.top();
        // Its theme insets no view: the rows span the window.
        int width = safe.getWindow().getDecorView().getWidth();
        assertTrue(rows().stream().allMatch(r -> r.getWidth() == width));
        assertTrue(AppDriver.texts(safe.getWindow().getDecorView()).containsAll(Arrays.asList("5.9", "KB", "清理 5.9KB")));
        // Expanding 系统垃圾 shows its 临时文件 child at 1000.0B. Unchecking 缓存垃圾 keeps that row's 4.9KB
        // size but lowers the clean total to 1000.0B.
        row("系统垃圾").performClick();
        d.run(300);
        assertTrue(rowTexts().contains(Arrays.asList("临时文件", "1000.0B")));
        row("缓存垃圾").findViewById(R.id.action_mode_close_button).performClick();
        d.run(300);
        assertTrue(rowTexts().contains(Arrays.asList("缓存垃圾", "4.9KB")));
        assertTrue(AppDriver.texts(safe.getWindow().getDecorView()).contains("清理 1000.0B"));
        d.back().click("tt_app_detail_back_tv").run(500); // Home now holds the list as shown, expanded
        safe = d.top();
        assertTrue(AppDriver.texts(safe.getWindow().getDecorView()).containsAll(Arrays.asList("5.9", "KB", "清理 1000.0B")));

        // Cleaning from the safe-clean screen closes it, reports 1000 bytes, deletes the temp file
        // and keeps the unchecked cache file.
        d.click("privacy_webview");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof SuccessActivity));
        assertTrue(safe.isFinishing());
        assertEquals(1000, d.top().getIntent().getLongExtra("size", 0));
        assertTrue(cache.exists());
        assertFalse(temp.exists());
    }

    @Test
    public void homeShowsMemoryAndStorageInUseAndRefreshesThemOnReturn() {
        start();
        // The storage text must first be a whole percentage. StatFs is then set to 100 blocks with
        // 25 free, which is 75% used. Together with 60% memory, both figures must refresh within 3
        // s of the resume.
        assertTrue(homeTexts().stream().anyMatch(t -> t.matches("存储占用 \\d+%")));
        d.setMemoryUsed(60);
        ShadowStatFs.registerStats(sd, 100, 25, 25);
        d.stack.get(d.stack.size() - 1).pause().resume(); // MainActivity.onResume posts memory_update
        assertTrue(homeTexts().toString(), d.runUntil(3000, () -> homeTexts().containsAll(Arrays.asList("内存占用 60%", "存储占用 75%"))));
    }

    @Test
    public void withoutUsageAccessADialogLeadsToTheSettingsAndAToastOnReturn() {
        // Without usage access, Home shows the tt_image_download_apk dialog. "确定" starts the
        // usage-access settings for result, and returning from there gives the
        // tt_playable_btn_play toast.
        d.noUsageAccess();
        start();
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.tt_image_download_apk)));
        d.dialogButton("确定");
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(d.top()).peekNextStartedActivityForResult().intent.getAction());
        d.returnFromSystem();
        assertEquals(app.getString(R.string.tt_playable_btn_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultScreenShowsEachTypeTheAppSends() {
        // Types run 1 to 6 in order, each with 1572864 bytes, exactly 1.5MB (1.5 × 1048576). The
        // expected texts for types 4 and 6 carry no size.
        int t = 0;
        for (String[] expected : new String[][]{
                {"垃圾清理", "1.5", "MB", "垃圾已清理"}, {"手机加速", "1.5", "MB", "内存已释放"},
                {"手机清理", "1.5", "MB", "垃圾已清理"}, {"手机加速", "已是最佳状态", "手机很干净，继续保持"},
                {"聊天清理", "1.5", "MB", "垃圾已清理"}, {"聊天清理", "清理完成", "手机很干净，继续保持"}}) {
            Intent i = new Intent(app, SuccessActivity.class).putExtra("size", 1572864L).putExtra("type", ++t);
            Activity a = Robolectric.buildActivity(SuccessActivity.class, i).setup().get();
            List<String> texts = AppDriver.texts(a.getWindow().getDecorView());
            assertTrue(t + " " + texts, texts.containsAll(Arrays.asList(expected)));
        }
    }

    private void start() {
        assertTrue(d.toMain());
        d.allow(); // storage, asked as Home opens
        // The com.smile.gifmaker entry appearing in the package table is what start() waits for
        // before a test goes on.
        assertTrue(d.runUntil(5000, () -> onWorker(() -> db().getPkgInfoDao().findByPkgName("com.smile.gifmaker")) != null));
    }

    private File put(String path, long bytes) {
        return d.putFile(path, bytes, 1);
    }

    private HomeFragment home() {
        // Finds the MainActivity controller on the driver's stack, then the HomeFragment among its
        // fragments; if either is missing, get() throws NoSuchElementException.
        return (HomeFragment) ((FragmentActivity) d.stack.stream().filter(c -> c.get() instanceof MainActivity).findFirst()
                .get().get()).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    private List<String> homeTexts() {
        return AppDriver.texts(home().getView());
    }

    /** The rows shown by the safe-clean list. */
    private List<View> rows() {
        // The safe-clean list is looked up by the id name password_toggle, and only its laid-out
        // children are returned.
        ViewGroup list = (ViewGroup) d.find("password_toggle");
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).collect(Collectors.toList());
    }

    private List<List<String>> rowTexts() {
        return rows().stream().map(AppDriver::texts).collect(Collectors.toList());
    }

    private View row(String title) {
        return rows().stream().filter(r -> AppDriver.texts(r).contains(title)).findFirst().get();
    }

    private AppDatabase db() {
        return AppDatabase.getInstance(app);
    }

    private List<RuleEntity> rules() {
        return onWorker(() -> db().getRuleDao().getAll());
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Room refuses queries on the main thread. */
    public static <T> T onWorker(Callable<T> query) {
        try {
            // Blocks for the result. Any failure, whether from the query itself or from waiting,
            // is rethrown unchecked, so callers need no throws clause.
            return WORKER.submit(query).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
