/*
 * Tests of JunkScanTask's background scan under Robolectric. Each test writes RuleEntity rows into
 * the Room database and matching files into storage through AppDriver. It then runs doInBackground
 * on a worker and reads the categories it returns. rule() always creates the row and its files
 * together, scan() builds a fresh Activity for each call, and describe() turns a category's groups
 * into a string that can be compared.
 */
package com.velmedex.loveclear.scan;

import ad.manager.AppDriver;

import android.app.Activity;
import android.app.Application;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.PkgInfo;
import com.velmedex.loveclear.db.RuleEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.velmedex.loveclear.ui.fragment.HomeJobsTest.onWorker;
import static org.junit.Assert.assertEquals;

/** The rules Home's scan rests on: the category of each rule mode, and the APK version check. */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver d = new AppDriver(false);

    /**
     * Resets the static database field before each test, so getInstance has to open the database
     * again instead of reusing the object held from a previous test.
     */
    @Before
    public void setUp() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("instance"); // kept from an earlier test
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void eachRuleModeGoesToItsCategory() {
        // Each call stores the rule and lays out its files. A directory rule's size is split over
        // two files, one of them nested, so the scan has to sum a subdirectory to reach the total.
        rule("/c1", 1, false, 100);
        rule("/r2", 2, false, 200);
        rule("/a3", 3, false, 300);
        rule("/u4", 4, false, 400);
        rule("/t5", 5, true, 500);
        rule("/e1", 1, true, 0); // empty, whatever its mode
        rule("/p6", 6, false, 600); // modes of phone clean and IM clean
        rule("/i12", 12, false, 700);
        // A size of -1 writes no files, and this rule shows up in no category below.
        rule("/missing", 1, false, -1);
        List<String> found = new ArrayList<>();
        for (MultiItemEntity c : scan()) {
            found.add(describe(((CategoryItem) c).getSubItems()));
        }
        // Six categories come back in a fixed order. The second holds titled subgroups for empty
        // entries, mode 2 and the mode-5 file. Mode 1 goes to the third, mode 4 to the fourth and
        // mode 3 to the fifth. The zero-size mode-1 file lands under 空文件, not in the third
        // category. The mode 6 and 12 rules appear nowhere.
        assertEquals(Arrays.asList("[]", "[空文件[/e1 0], 残留文件[/r2 200], 临时文件[/t5 500]]",
                "[/c1 100]", "[/u4 400]", "[/a3 300]", "[]"), found);
    }

    @Test
    public void anApkIsCheckedOnlyWhenTheSameOrANewerVersionIsInstalled() {
        PkgInfo p = new PkgInfo();
        p.setPkgName("com.same");
        p.setPkgDesc("同版本");
        onWorker(() -> AppDatabase.getInstance(app).getPkgInfoDao().insert(p));
        d.putApk("a/same.apk", "com.same", 5, 5);
        d.putApk("a/newer.apk", "com.newer", 5, 6);
        d.putApk("a/older.apk", "com.older", 5, 4);
        d.putApk("a/none.apk", "com.none", 5, 0);
        d.putFile("a/broken.apk", 100, 1); // not readable as an APK
        // The sixth category, index 5, holds the APK groups. They are sorted here so the assertion
        // does not depend on scan order.
        List<String> apks = ((CategoryItem) scan().get(5)).getSubItems().stream()
                .map(g -> g.getTitle() + " " + g.getDesc() + " " + g.isCheck() + " " + g.getSize()).sorted().collect(Collectors.toList());
        // com.newer and com.same come back checked and com.older does not. com.same takes its
        // stored PkgInfo description as its title, and com.none has a null description. The
        // unreadable broken.apk produces no row at all.
        assertEquals(Arrays.asList("com.newer 已安装 true 4096", "com.none null false 4096",
                "com.older 已安装 false 4096", "同版本 已安装 true 4096"), apks);
    }

    /** A rule for dir, with files of this size in all there (-1: nothing there). */
    private void rule(String dir, int mode, boolean isFile, long size) {
        RuleEntity r = new RuleEntity();
        r.setTitle(dir);
        r.setDir(dir);
        r.setMode(mode);
        r.setIsFile(isFile);
        onWorker(() -> AppDatabase.getInstance(app).getRuleDao().insert(r));
        if (isFile) {
            d.putFile(dir.substring(1), size, 1);
        } else if (size >= 0) {
            // Splits the size so the two halves always add back to it: 101 gives 50 in x and 51 in
            // y/z.
            d.putFile(dir.substring(1) + "/x", size / 2, 1);
            d.putFile(dir.substring(1) + "/y/z", size - size / 2, 1);
        }
    }

    /**
     * Runs doInBackground through onWorker, which returns its result, rather than calling it on
     * the main thread.
     */
    private List<MultiItemEntity> scan() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        return onWorker(() -> new JunkScanTask(null, a).doInBackground());
    }

    /** Groups as "title size", or as "title[their files]". */
    private static String describe(List<GroupItem> groups) {
        // A null group list prints as "[]". A group with no sub-items prints its title and size,
        // and one with sub-items prints its title followed by each file's title and size.
        return groups == null ? "[]" : groups.stream().map(g -> g.getSubItems() == null ? g.getTitle() + " " + g.getSize()
                : g.getTitle() + g.getSubItems().stream().map(f -> f.getTitle() + " " + f.getSize()).collect(Collectors.toList()))
                .collect(Collectors.toList()).toString();
    }
}
