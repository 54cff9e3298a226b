/*
 * Walks through IM clean from Home's button. Each test gets a fresh database and driver, goes from
 * the launcher to Home, seeds chat files under external storage, opens IM clean and waits for its
 * five rows or the result screen. The tests then change the checks, in the row list or in the
 * media list reached from a row, and clean. They assert on the result screen's extras and on which
 * files are left. The last test pauses the scan's AsyncTask to check that a scan cut off by
 * leaving the screen is run again on return.
 */
package com.velmedex.loveclear.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ad.manager.AppDriver;
import ad.manager.R;

import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.file.FileInfoUtils;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM clean from Home's button, as the user goes through it. */
@RunWith(RobolectricTestRunner.class)
public class ImClearJobTest {
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics from test to test; a device starts each process afresh.
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // A new driver is created after the database reset, so nothing from a previous test is
        // reused.
        d = new AppDriver(false);
    }

    private static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Lets the app run until the condition holds; the scan's worker needs real time. */
    private void runUntil(java.util.function.BooleanSupplier done) {
        // Polls in 100 ms steps for up to three minutes, and fails the test if the condition still
        // does not hold.
        long end = System.currentTimeMillis() + 180_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            d.run(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private RecyclerView rows() {
        return (RecyclerView) d.top().findViewById(R.id.password_toggle);
    }

    /** Opens IM clean from Home and waits for the five rows or the result screen. */
    private void openImClear() {
        d.click("design_menu_item_text");
        runUntil(() -> d.top() instanceof SuccessActivity
                || d.top() instanceof ImClearActivity && rows().getChildCount() == 5);
    }

    private String row(int i) {
        return String.join(" | ", AppDriver.texts(rows().getChildAt(i)));
    }

    private String scanText() {
        return AppDriver.texts(d.top().findViewById(R.id.tt_app_description)).get(0);
    }

    /** From the launcher to Home; storage is allowed when Home asks for it. */
    private void start() {
        assertTrue(d.toMain());
        d.allow();
    }

    @Test
    public void cleansTheCheckedChatFilesAndShowsTheResult() {
        start();
        // Nothing to clean: result screen type 6.
        openImClear();
        // With no chat files, the scan goes straight to the result screen with type 6.
        assertEquals(6, d.top().getIntent().getIntExtra("type", 0));
        assertTrue(AppDriver.texts(d.top().getWindow().getDecorView()).contains("手机很干净，继续保持"));
        // Backs out until Home is on top again, so openImClear can click Home's button.
        while (!(d.top() instanceof MainActivity)) {
            d.back();
        }

        File jpg = d.putFile("tencent/MicroMsg/Download/a.jpg", 1000, 1);
        File png = d.putFile("tencent/MicroMsg/WeiXin/img/b.png", 2000, 10);
        File mp3 = d.putFile("tencent/QQfile_recv/c.mp3", 3000, 5);
        File mp4 = d.putFile("tencent/QQ_Images/d.mp4", 4000, 40);
        File pdf = d.putFile("tencent/QQfile_recv/e.pdf", 5000, 1);
        d.putFile("tencent/MicroMsg/vproxy/f.dat", 6000, 1); // a mode-12 directory of rule.json
        openImClear();
        assertEquals("聊天缓存 | " + FileInfoUtils.formatSize(6000), row(0));
        assertEquals("聊天图片 | " + FileInfoUtils.formatSize(3000), row(1));
        assertEquals("聊天语音 | " + FileInfoUtils.formatSize(3000), row(2));
        assertEquals("聊天视频 | " + FileInfoUtils.formatSize(4000), row(3));
        assertEquals("聊天文件 | " + FileInfoUtils.formatSize(5000), row(4));
        // The clean label counts only the cache row, which the scan checks by default; the chat
        // files start unchecked. The image row shows a.jpg plus b.png, 1000 + 2000 bytes.
        assertEquals("清理 " + FileInfoUtils.formatSize(6000), scanText());

        // The image row opens its age folders in the media list; the user checks a.jpg and goes back.
        rows().getChildAt(1).performClick();
        d.run(500);
        Activity list = d.top();
        assertTrue(list instanceof MediaListActivity);
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("聊天图片", "3天内", "a.jpg", "一周内")));
        View tile = rows().getChildAt(1);
        assertEquals("a.jpg", AppDriver.texts(tile).get(0));
        tile.findViewById(R.id.action_mode_close_button).performClick();
        d.up();
        assertTrue(d.top() instanceof ImClearActivity);
        // Checking a.jpg in the list adds its 1000 bytes to the cache row's 6000.
        assertEquals("清理 " + FileInfoUtils.formatSize(7000), scanText());

        d.click("privacy_webview");
        runUntil(() -> d.top() instanceof SuccessActivity);
        assertEquals(5, d.top().getIntent().getIntExtra("type", 0));
        // The cleaned result is type 5, carrying the 7000 bytes removed.
        assertEquals(7000, d.top().getIntent().getLongExtra("size", 0));
        assertFalse(jpg.exists());
        // The whole vproxy directory goes, not only the file in it.
        assertFalse(ext("tencent/MicroMsg/vproxy").exists());
        assertTrue(png.exists() && mp3.exists() && mp4.exists() && pdf.exists());
    }

    @Test
    public void anUncheckedCacheRowIsKept() {
        start();
        File cache = d.putFile("tencent/MicroMsg/vproxy/f.dat", 6000, 1);
        File jpg = d.putFile("tencent/MicroMsg/Download/a.jpg", 1000, 1);
        openImClear();
        rows().getChildAt(0).findViewById(R.id.action_mode_close_button).performClick();
        d.run(300);
        d.click("privacy_webview");
        // With the cache row unchecked, nothing is selected, so cleaning stops at a toast.
        assertEquals("请先选择要删除的文件", ShadowToast.getTextOfLatestToast());

        rows().getChildAt(1).performClick();
        d.run(500);
        rows().getChildAt(1).findViewById(R.id.action_mode_close_button).performClick();
        d.back(); // the back key, where the other test takes the toolbar arrow
        assertEquals("清理 " + FileInfoUtils.formatSize(1000), scanText());
        d.click("privacy_webview");
        runUntil(() -> d.top() instanceof SuccessActivity);
        assertEquals(1000, d.top().getIntent().getLongExtra("size", 0));
        assertFalse(jpg.exists());
        // Only the checked a.jpg was cleaned; the unchecked cache file is still there.
        assertTrue(cache.exists());
    }

    @Test
    public void aScanCutOffByLeavingTheScreenStartsAgainOnReturn() throws Exception {
        d.putFile("tencent/MicroMsg/Download/a.jpg", 1000, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Runnable> tasks = new ArrayList<>(); // each scan runs when the test says so
        // AsyncTask work is queued here instead of running, so the test decides when the scan
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<ImClearActivity> c = Robolectric.buildActivity(ImClearActivity.class).setup();
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        c.restart().resume();
        // The last queued task is the scan started on return. It runs on its own thread because
        // Room refuses main-thread queries. Idling the looper then delivers its result.
        Thread worker = new Thread(tasks.get(tasks.size() - 1));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.get().isFinishing());
        // The restarted scan found a.jpg's 1000 bytes, and the screen did not close itself.
        assertEquals(1000, c.get().totalBytes);
    }
}
