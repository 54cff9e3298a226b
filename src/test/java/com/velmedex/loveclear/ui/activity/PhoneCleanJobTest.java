/*
 * Tests the phone-clean screen's scan of external storage and its clean step. The first test
 * drives the whole app. The others build the screen directly, with
 * ShadowPausedAsyncTask.overrideExecutor diverting each AsyncTask into the tasks list so that the
 * test chooses when the scan runs. runScan runs the newest queued task on a real thread and waits
 * for it. The screen sees the result only once the main looper is idled, so a test can tap the
 * screen in between.
 */
package com.velmedex.loveclear.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import ad.manager.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneCleanJobTest {

    private static List<String> texts(android.app.Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    @Test
    public void findsRuleAndOtherJunkAndCleansOnlyTheCheckedCategory() {
        AppDriver d = new AppDriver(false).launch(1000);
        d.dialogButton("同意并继续");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        d.allow();
        // The files are sized 3000, 5000, 700 and 800 bytes under paths the comments tie to junk
        // rules; the jpg is expected to count as no junk.
        File music = d.putFile("qqmusic/cache/a.dat", 3000, 1);          // rule mode 6
        File record = d.putFile("Android/data/com.ss.android.ugc.aweme/files/play_record.dat", 5000, 2); // mode 7
        File log = d.putFile("Download/x.log", 700, 1);                  // other junk
        File photo = d.putFile("Download/keep.jpg", 800, 1);             // no junk

        // The scan must find 3000 + 5000 + 700 = 8700 bytes, shown as 8.5 KB (8700 / 1024 ≈ 8.5),
        // in three categories. Since nothing starts checked, the button reads 清理 0.0B.
        d.click("notification_main_column_container");
        PhoneCleanActivity pc = (PhoneCleanActivity) d.top();
        assertTrue(d.runUntil(5000, () -> pc.mProgressLayout.getVisibility() == View.GONE));
        assertTrue(texts(pc).toString(), texts(pc).containsAll(Arrays.asList(
                "8.5", "KB", "影音缓存", "2.9KB", "其他垃圾", "700.0B", "短视频缓存", "4.9KB", "清理 0.0B")));

        // Cleaning with nothing checked only toasts and deletes nothing.
        d.click("privacy_webview");
        assertEquals("请先选择要清理的文件", ShadowToast.getTextOfLatestToast());
        assertTrue(music.exists());

        // Checking the box in the first row of the list, the 2.9KB category, makes the clean
        // remove exactly 3000 bytes with type 3. Only the music cache file is deleted.
        d.clickRow("password_toggle:0:action_mode_close_button");
        assertEquals("清理 2.9KB", pc.mTvScan.getText().toString());
        d.click("privacy_webview");
        assertTrue(d.runUntil(5000, () -> d.top() instanceof SuccessActivity));
        assertEquals(3, d.top().getIntent().getIntExtra("type", 0));
        assertEquals(3000, d.top().getIntent().getLongExtra("size", 0));
        assertFalse(music.exists());
        assertTrue(record.exists() && log.exists() && photo.exists());
    }

    /** The scan task runs when the test says so, on a worker thread as in the app. */
    private final List<Runnable> tasks = new ArrayList<>();

    private ActivityController<PhoneCleanActivity> startScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tasks handed to the AsyncTask executor are only queued here and run when runScan picks
        // them.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        return Robolectric.buildActivity(PhoneCleanActivity.class).setup();
    }

    private void runScan() throws InterruptedException {
        Thread worker = new Thread(tasks.remove(tasks.size() - 1)); // the newest scan
        worker.start();
        worker.join(); // the walk is done, its result not yet handed to the screen
    }

    private PhoneCleanActivity startScreenAndScan() throws InterruptedException {
        PhoneCleanActivity pc = startScreen().get();
        runScan();
        return pc;
    }

    @Test
    public void tapOnTheProgressPanelStopsTheScanAndShowsWhatWasFound() throws Exception {
        // A 2048-byte file under a/b is expected to count as other junk (2.0KB). Tapping the
        // progress panel before the result arrives still shows what the finished walk found, and
        // the screen stays open.
        new AppDriver(false).putFile("a/b/c.tmp", 2048, 1);
        PhoneCleanActivity pc = startScreenAndScan();
        pc.mProgressLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pc.mProgressLayout.getVisibility());
        assertFalse(pc.isFinishing());
        assertTrue(texts(pc).containsAll(Arrays.asList("其他垃圾", "2.0KB")));
    }

    @Test
    public void nothingFoundGoesStraightToTheResultScreen() throws Exception {
        // With no files, delivering the empty result finishes the screen and starts the result
        // screen with type 3.
        PhoneCleanActivity pc = startScreenAndScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pc.isFinishing());
        Intent next = shadowOf(pc).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void aCleanTapWithNothingCheckedLeavesTheScanRunning() throws Exception {
        new AppDriver(false).putFile("a/b/c.tmp", 2048, 1);
        PhoneCleanActivity pc = startScreen().get();
        // The clean tap comes before the scan has run, so it only toasts. The scan then completes
        // and shows its result as usual.
        pc.mScanLayout.performClick();
        assertEquals("请先选择要清理的文件", ShadowToast.getTextOfLatestToast());
        runScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(pc).containsAll(Arrays.asList("其他垃圾", "2.0KB")));
    }

    @Test
    public void aScanCutOffByLeavingTheScreenStartsAgainOnReturn() throws Exception {
        new AppDriver(false).putFile("a/b/c.tmp", 2048, 1);
        ActivityController<PhoneCleanActivity> c = startScreen();
        // After stopping before the queued scan ran and then coming back, runScan takes the newest
        // task. Its result is shown and the screen stays open.
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        c.restart().resume();
        runScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.get().isFinishing());
        assertTrue(texts(c.get()).containsAll(Arrays.asList("其他垃圾", "2.0KB")));
    }
}
