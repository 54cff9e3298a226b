/*
 * Tests of the MediaStore-based scans. Rows are inserted through AppDriver.putMedia, and
 * ImageScanTask and DocumentScanTask are run with doInBackground called directly. Each result is a
 * list of four age folders, which names() reduces to lists of file names.
 */
package com.velmedex.loveclear.scan;

import ad.manager.AppDriver;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The MediaStore scans of file clean: which rows each takes, and their age folders, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreScanTest {

    private static List<List<String>> names(List<MultiItemEntity> folders) {
        List<List<String>> out = new ArrayList<>();
        for (MultiItemEntity f : folders) {
            List<String> names = new ArrayList<>();
            List<LocalMedia> items = ((LocalMediaFolder) f).getSubItems();
            // A folder with null sub-items counts as empty, so all four folders always appear in
            // the output.
            for (LocalMedia m : items == null ? new ArrayList<LocalMedia>() : items) {
                names.add(m.getName());
            }
            out.add(names);
        }
        return out;
    }

    @Test
    public void imageAndDocumentScansTakeTheirTypesIntoAgeFolders() {
        AppDriver d = new AppDriver(false);
        d.putMedia("DCIM/older.jpg", 10, 2, "image/jpeg");
        d.putMedia("DCIM/newer.png", 10, 0, "image/png");
        d.putMedia("DCIM/anim.gif", 10, 0, "image/gif");
        d.putMedia("DCIM/week.jpg", 10, 5, "image/jpeg");
        d.putMedia("DCIM/year.jpg", 10, 365, "image/jpeg");
        d.putMedia("Documents/notes.txt", 10, 20, "text/plain");
        d.putMedia("Documents/report.pdf", 10, 40, "application/pdf");
        d.putMedia("Documents/pack.zip", 10, 1, "application/zip");

        List<MultiItemEntity> images = new ImageScanTask(RuntimeEnvironment.getApplication(), null).doInBackground();
        // The image scan keeps jpeg and png but drops the gif. Within a folder the newest comes
        // first: newer.png at 0 days before older.jpg at 2. year.jpg at 365 days falls in the last
        // folder.
        assertEquals(Arrays.asList(Arrays.asList("newer.png", "older.jpg"), Arrays.asList("week.jpg"),
                Arrays.asList(), Arrays.asList("year.jpg")), names(images));

        List<MultiItemEntity> docs = new DocumentScanTask(RuntimeEnvironment.getApplication(), null).doInBackground();
        // The document scan takes the text and pdf rows but not the zip. notes.txt at 20 days goes
        // to the third folder and report.pdf at 40 days to the fourth.
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList(), Arrays.asList("notes.txt"),
                Arrays.asList("report.pdf")), names(docs));
    }
}
