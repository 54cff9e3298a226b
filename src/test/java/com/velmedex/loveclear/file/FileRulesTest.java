/*
 * Checks the file rules used by the clean screens directly, with no Android runtime. It checks the
 * age level of a timestamp at the 3, 7 and 30 day bounds, and which names JunkFileFilter calls
 * other junk or APKs. It also checks sorting by name without case and by date with newest first,
 * and that FileNameFilter rejects dot files. Real files in a temporary folder, with set
 * modification times, supply the sorting and filtering cases.
 */
package com.velmedex.loveclear.file;

import com.velmedex.loveclear.filter.JunkFileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the clean screens rest on: age folders, the junk filter, sort order, hidden files. */
public class FileRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Milliseconds in a second and in a day.
     */
    private static final long S = 1000, DAY = 86_400_000L;

    @Test
    public void ageFolderIsWithinThreeDaysAWeekAMonthOrOlder() {
        long now = System.currentTimeMillis();
        // A timestamp ahead of the clock still gets level 0.
        assertEquals(0, FileInfoUtils.getFileAgeLevel(now + DAY)); // clock ahead of the file's date
        // Each bound is probed 10 seconds on either side. For example, now - 3 days + 10 s gives
        // 0, while now - 3 days - 10 s gives 1.
        assertEquals(0, FileInfoUtils.getFileAgeLevel(now - 3 * DAY + 10 * S));
        assertEquals(1, FileInfoUtils.getFileAgeLevel(now - 3 * DAY - 10 * S));
        assertEquals(1, FileInfoUtils.getFileAgeLevel(now - 7 * DAY + 10 * S));
        assertEquals(2, FileInfoUtils.getFileAgeLevel(now - 7 * DAY - 10 * S));
        assertEquals(2, FileInfoUtils.getFileAgeLevel(now - 30 * DAY + 10 * S));
        assertEquals(3, FileInfoUtils.getFileAgeLevel(now - 30 * DAY - 10 * S));
    }

    @Test
    public void otherJunkIsLogsAndTemporaryFilesOnly() {
        // Matching ignores case, as "x.TMP" shows.
        for (String junk : new String[]{"app.log", "x.TMP", "cache.temp"}) {
            assertTrue(junk, JunkFileFilter.isOtherFile(new File(junk)));
        }
        // "log", "tmp" and "catalog.txt" are kept, so a name without a dot, or with log only
        // inside its base name, is not junk.
        for (String kept : new String[]{"a.jpg", "b.mp4", "c.mp3", "d.pdf", "e.apk", "log", "catalog.txt", "tmp"}) {
            assertFalse(kept, JunkFileFilter.isOtherFile(new File(kept)));
        }
        assertTrue(JunkFileFilter.isApkFile(new File("Game.APK")));
    }

    @Test
    public void sortsByNameIgnoringCaseOrNewestFirstAndHidesDotFiles() throws Exception {
        // Ages in days: a 1, c 2, b 3.
        File b = file("B.png", 3), a = file("a.jpg", 1), c = file("c.txt", 2);
        List<File> files = new ArrayList<>(Arrays.asList(b, c, a));
        files.sort(SortOrder.NAME.getComparator());
        // A plain String compare would put "B.png" before "a.jpg". a, B, c therefore shows that
        // case is ignored.
        assertEquals(Arrays.asList(a, b, c), files);
        files.sort(SortOrder.DATE.getComparator());
        // Newest first by modification time, 1, 2 then 3 days old, giving a, c, b.
        assertEquals(Arrays.asList(a, c, b), files);

        FileNameFilter filter = new FileNameFilter();
        assertFalse(filter.accept(file(".nomedia", 1)));
        assertTrue(filter.accept(a));
    }

    private File file(String name, int daysOld) throws Exception {
        File f = tmp.newFile(name);
        // setLastModified returns false when the file system refuses the change, so the assert
        // stops a sort check built on wrong times. daysOld * DAY is computed as a long.
        assertTrue(f.setLastModified(System.currentTimeMillis() - daysOld * DAY));
        return f;
    }
}
