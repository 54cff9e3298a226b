/*
 * A run of the storage browser in FilePickerActivity over files written to external storage. It
 * checks the top-level folder rows with their item counts, and that a selection made at the top
 * level is dropped on entering DCIM. Inside DCIM it selects and unchecks files and deletes them
 * only after the confirm dialog. Going back returns to the storage root.
 */
package com.velmedex.loveclear.ui.activity;

import android.os.Environment;
import android.widget.TextView;

import ad.manager.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilePickerJobTest {

    /** Storage browser: list, enter a folder, select, delete after the confirm dialog, back up. */
    @Test
    public void listsEntersAndDeletesTheCheckedFilesAfterConfirming() {
        // The browser lists storage only when it is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver d = new AppDriver(false);
        File a = d.putFile("DCIM/a.jpg", 3000, 1);
        File b = d.putFile("DCIM/B.png", 2000, 2);
        File hidden = d.putFile("DCIM/.nomedia", 10, 1);
        File z = d.putFile("Download/z.txt", 700, 1);
        File song = d.putFile("Music/m.mp3", 400, 1);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        d.stack.add(Robolectric.buildActivity(FilePickerActivity.class).setup());
        d.run(300);
        // DCIM counts 3 because the hidden .nomedia file is included in the folder count.
        assertEquals(Arrays.asList("全选", "文件管理", root, "DCIM", "3", ">", "Download", "1", ">", "Music", "1", ">", "删除"),
                texts(d));

        d.click("textEnd"); // everything at the top level, then into DCIM: that selection is dropped
        d.clickRow("password_toggle:0");
        // Inside DCIM the hidden .nomedia file is not listed.
        assertEquals(Arrays.asList("全选", "文件管理", root + "/DCIM", "a.jpg", "3.00 kB", "B.png", "2.00 kB", "一键清理"),
                texts(d));

        d.click("textEnd");
        // Select-all checks a.jpg and B.png: 3000 + 2000 bytes is 5.00 kB. Unchecking the first
        // row, a.jpg, leaves B.png's 2.00 kB.
        assertEquals("删除 5.00 kB", label(d));
        d.clickRow("password_toggle:0:action_mode_close_button");
        assertEquals("删除 2.00 kB", label(d));
        d.click("tt_app_description");
        // The delete button alone removes nothing; only the dialog's confirm button deletes.
        assertTrue(b.exists());
        d.dialogButton("确定");
        assertFalse(b.exists());
        assertTrue(a.exists() && hidden.exists() && z.exists() && song.exists());
        assertEquals(Arrays.asList("全选", "文件管理", root + "/DCIM", "a.jpg", "3.00 kB", "一键清理"), texts(d));

        d.back();
        // The back key climbs one level, and the path header shows the root again.
        assertEquals(root, ((TextView) d.find("transition_position")).getText().toString());
        assertTrue(texts(d).contains("Music"));
    }

    private static String label(AppDriver d) {
        return ((TextView) d.find("tt_app_description")).getText().toString();
    }

    private static List<String> texts(AppDriver d) {
        return AppDriver.texts(d.top().getWindow().getDecorView());
    }
}
