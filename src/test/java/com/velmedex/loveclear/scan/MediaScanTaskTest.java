/*
 * End-to-end tests of MediaScanTask. Files are written under external storage and rules are
 * inserted into Room. The task is started and the test polls until the callback stores a finished
 * or cancelled result. The scan runs off the main thread and reports through the main looper, so
 * each wait loop idles the shadow looper and sleeps between checks. The result is five groups: the
 * rule cache group first, then images, audio, video and documents, each split into four age
 * folders.
 */
package com.velmedex.loveclear.scan;

import android.os.Environment;
import android.os.Looper;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.bean.LocalMediaType;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.RuleEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MediaScanTask: the rule group and the sorting of the chat folders by type and age. */
@RunWith(RobolectricTestRunner.class)
public class MediaScanTaskTest {
    /**
     * Both fields stay null until the callback fires, and the wait loops poll on that.
     */
    private List<LocalMediaType> finished;
    private List<LocalMediaType> cancelled;

    /**
     * Only the terminal callbacks are recorded; progress, size and path reports are ignored.
     */
    private final ScanTask.ScanCallback<List<LocalMediaType>> callback = new ScanTask.ScanCallback<List<LocalMediaType>>() {
        public void onProgress(float progress) {
        }

        public void onSizeFound(long size) {
        }

        public void onCancelled(List<LocalMediaType> r) {
            cancelled = r;
        }

        public void onPathFound(String path) {
        }

        public void onFinished(List<LocalMediaType> r) {
            finished = r;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics from test to test; a device starts each process afresh.
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Creates a file of the given length, making parent folders as needed, and back-dates its
     * modification time. For example, 0.5 days moves it back by 43,200,000 ms.
     */
    private static File put(String path, long bytes, double days) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(bytes);
        }
        f.setLastModified(System.currentTimeMillis() - (long) (days * 86_400_000L));
        return f;
    }

    /**
     * Inserts on a separate thread and joins it, so the row exists before the scan starts.
     */
    private static void rule(String dir, int mode) throws InterruptedException {
        RuleEntity r = new RuleEntity();
        r.setDir(dir);
        r.setMode(mode);
        // Room refuses queries on the main thread.
        Thread t = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getRuleDao().insert(r));
        t.start();
        t.join();
    }

    /** Names of the files in each of a group's four age folders, e.g. "[a.jpg][][][]". */
    private static String ages(LocalMediaType type) {
        // A folder with null sub-items prints as "[]", so the four brackets always line up with
        // the four age folders.
        StringBuilder sb = new StringBuilder();
        for (MultiItemEntity e : type.getItems()) {
            List<String> names = new ArrayList<>();
            LocalMediaFolder folder = (LocalMediaFolder) e;
            if (folder.getSubItems() != null) {
                for (LocalMedia m : folder.getSubItems()) {
                    names.add(m.getName());
                }
            }
            sb.append(names);
        }
        return sb.toString();
    }

    private static LocalMedia first(LocalMediaType type, int folder) {
        // Throws if that folder is empty, so callers pick folders the test has filled.
        return ((LocalMediaFolder) type.getItems().get(folder)).getSubItems().get(0);
    }

    @Test
    public void sortsChatFilesByTypeAndAgeAndTakesMode12Rules() throws Exception {
        // The expected ages below split the folders at 3, 7 and 30 days. v.mp4 at 2.9 days is in
        // the first, b.PNG at 3.1 in the second, d.bmp at 29 in the third and e.jpeg at 31 in the
        // fourth. Extensions match regardless of case, and nested subfolders are searched.
        put("tencent/MicroMsg/Download/a.jpg", 100, 0.5);
        put("tencent/MicroMsg/Download/deep/er/b.PNG", 200, 3.1);
        put("tencent/MicroMsg/WeiXin/c.gif", 300, 6.9);
        put("tencent/QQ_Images/d.bmp", 400, 29);
        put("tencent/QQ_Images/e.jpeg", 500, 31);
        put("tencent/MicroMsg/WeiXin/v.mp4", 600, 2.9);
        put("tencent/QQfile_recv/w.3gp", 700, 45);
        put("tencent/QQfile_recv/s.amr", 800, 10);
        put("tencent/MicroMsg/Download/t.mp3", 900, 1);
        put("tencent/QQfile_recv/r.pdf", 1000, 5);
        put("tencent/QQfile_recv/q.xlsx", 1100, 100);
        put("tencent/QQfile_recv/x.zip", 1200, 1);        // no type: left out
        put("tencent/MicroMsg/other/o.jpg", 1300, 1);     // not a chat folder
        put("tencent/MicroMsg/vproxy/1.dat", 1400, 1);    // mode-12 rule directory
        put("tencent/MicroMsg/vproxy/2.dat", 1500, 1);
        put("tencent/MobileQQ/thumb/3.dat", 1600, 1);     // a rule of another mode
        // Only the mode-12 rule whose directory exists adds an entry. The missing directory and
        // the mode-6 rule add nothing.
        rule("/tencent/MicroMsg/vproxy", 12);
        rule("/tencent/MobileQQ/thumb", 6);
        rule("/tencent/absent", 12);

        new MediaScanTask(callback).start();
        // Waits up to two minutes of real time for the worker to finish.
        long end = System.currentTimeMillis() + 120_000;
        while (finished == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(finished);
        assertEquals(5, finished.size());

        LocalMediaType rules = finished.get(0);
        assertEquals("聊天缓存", rules.getName());
        List<LocalMedia> ruleFiles = ((LocalMediaFolder) rules.getItems().get(0)).getSubItems();
        assertEquals(1, ruleFiles.size());
        // The rule entry is the directory itself, not its files, and it is pre-checked.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/vproxy").getPath(), ruleFiles.get(0).getPath());
        assertTrue(ruleFiles.get(0).isChecked());
        // 1400 + 1500 bytes, the two files in the vproxy directory.
        assertEquals(2900, rules.getTotalSize());

        assertEquals("聊天图片", finished.get(1).getName());
        assertEquals("[a.jpg][b.PNG, c.gif][d.bmp][e.jpeg]", ages(finished.get(1)));
        assertEquals("聊天语音", finished.get(2).getName());
        assertEquals("[t.mp3][][s.amr][]", ages(finished.get(2)));
        assertEquals("聊天视频", finished.get(3).getName());
        assertEquals("[v.mp4][][][w.3gp]", ages(finished.get(3)));
        assertEquals("聊天文件", finished.get(4).getName());
        assertEquals("[][r.pdf][][q.xlsx]", ages(finished.get(4)));
        for (LocalMediaType type : finished.subList(1, 5)) {
            for (MultiItemEntity folder : type.getItems()) {
                assertEquals(0, ((LocalMediaFolder) folder).getSize()); // nothing pre-checked
            }
        }

        // Images and videos show as tiles (a video with its play mark), audio and documents as rows.
        assertEquals(2, first(finished.get(1), 0).getItemType());
        assertEquals(2, first(finished.get(3), 0).getItemType());
        assertTrue(first(finished.get(3), 0).isIndicatorVisible());
        assertEquals(1, first(finished.get(2), 0).getItemType());
        assertEquals(1, first(finished.get(4), 1).getItemType());
        // The size is the byte length written by put().
        assertEquals(100, first(finished.get(1), 0).getSize());
    }

    @Test
    public void cancelledScanHandsOnFiveGroupsWithFolderLists() throws Exception {
        // start() returns the task, so it can be cancelled straight away, before any scanning is
        // likely to be done.
        MediaScanTask task = new MediaScanTask(callback).start();
        task.cancelTask();
        long end = System.currentTimeMillis() + 60_000;
        while (cancelled == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(cancelled);
        assertEquals(5, cancelled.size());
        // Even when cancelled, each of the four typed groups still carries its four age folders.
        for (int i = 1; i < 5; i++) {
            assertEquals(4, cancelled.get(i).getItems().size());
        }
    }
}
