/*
 * A user-level run of file clean. It launches the app, accepts the first dialog and grants storage
 * on Home, then seeds MediaStore rows. It opens file clean to check each row's total, then opens
 * the image list. There it selects all, unchecks the older folder and deletes. It checks the toast
 * and which files remain, opens a tile in a viewer and goes back to see the image total shrink.
 */
package com.velmedex.loveclear.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.manager.AppDriver;

import com.velmedex.loveclear.bean.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileCleanJobTest {

    /**
     * Texts of every view in the top activity's window, in the order AppDriver collects them.
     */
    private static List<String> texts(AppDriver d) {
        return AppDriver.texts(d.top().getWindow().getDecorView());
    }

    /** File clean's rows from the media store, then the photo list in age folders: open, check, delete. */
    @Test
    public void rowsShowMediaSizesAndTheMediaListDeletesTheCheckedFiles() {
        AppDriver d = new AppDriver(false).launch(1000);
        d.dialogButton("同意并继续");
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        d.allow();
        File recent = d.putMedia("DCIM/a.jpg", 3000, 1, "image/jpeg");
        File old = d.putMedia("DCIM/old.png", 5000, 40, "image/png");
        d.putMedia("Music/s.mp3", 4000, 5, "audio/mpeg");
        // 3,000,000,000 bytes does not fit in an int, so the size has to be carried as a long all
        // the way to the row.
        d.putMedia("Movies/v.mp4", 3_000_000_000L, 10, "video/mp4"); // past 2 GB: a long size
        d.putMedia("Documents/d.pdf", 2000, 2, "application/pdf");

        d.click("chip_group").run(1000);
        assertTrue(d.top() instanceof FileCleanActivity);
        // The image row adds up both pictures: 3000 + 5000 bytes shows as 8.00 kB.
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList(
                "图片", "8.00 kB", "音频", "4.00 kB", "视频", "3.00 GB", "文档", "2.00 kB")));

        d.clickRow("password_toggle:0");
        assertTrue(d.top() instanceof MediaListActivity);
        // The age folders show their totals while nothing is yet checked, so the delete label
        // reads 0 B.
        assertEquals(Arrays.asList("全选", "图片", "3天内", "3.00 kB", "a.jpg", "一周内", "0 B", "一个月内", "0 B",
                "更早", "5.00 kB", "删除 0 B"), texts(d)); // old.png lies below the screen's end
        List<?> rows = ((MediaListActivity) d.top()).mAdapter.getData();
        assertEquals(old.getPath(), ((LocalMedia) rows.get(rows.size() - 1)).getPath());

        // Select-all checks both pictures, 8.00 kB. Unchecking the older folder as a whole leaves
        // only a.jpg's 3.00 kB.
        d.click("textEnd");
        assertEquals("删除 8.00 kB", ((TextView) d.find("tt_app_description")).getText().toString());
        d.clickRow("password_toggle:4:action_mode_close_button"); // the older folder as a whole
        assertEquals("删除 3.00 kB", ((TextView) d.find("tt_app_description")).getText().toString());
        d.click("tt_app_description").run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(recent.exists());
        assertTrue(old.exists());

        // A tap on a tile opens the file in a viewer.
        ((ViewGroup) d.find("password_toggle")).getChildAt(4).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("/DCIM/old.png"));

        d.up().run(1000);
        assertTrue(d.top() instanceof FileCleanActivity);
        // Back on file clean, the image row counts only old.png, which is still there.
        assertTrue(texts(d).containsAll(Arrays.asList("图片", "5.00 kB")));
    }
}
