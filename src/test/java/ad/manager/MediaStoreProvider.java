package ad.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/**
 * Stands for the device's media store (authority "media") under Robolectric, in place of its
 * FakeMediaProvider, which takes no _data: one table of files that the images, audio, video and
 * files URIs read by media type, with the caller's selection and sort order applied by SQLite.
 * Rows come from {@link #add}, as the device's scanner adds them, and go when a scanned path is gone.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider once per test and adds a row for this file. */
    public static void add(File f, String mime) {
        Uri files = MediaStore.Files.getContentUri("external");
        android.content.ContentProviderClient c = RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(files);
        if (c == null || !(c.getLocalContentProvider() instanceof MediaStoreProvider)) {
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }
        if (c != null) {
            c.close();
        }
        Uri uri = mime.startsWith("image") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("audio") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : files;
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        v.put("_size", f.length());
        v.put("_display_name", f.getName());
        v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
        v.put("mime_type", mime);
        v.put("date_modified", f.lastModified() / 1000);
        v.put("duration", 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, date_modified INTEGER, duration INTEGER, media_type INTEGER)");
        return true;
    }

    /** MediaStore's media_type of the URI's table, or -1 for the files table (every row). */
    private static int mediaType(Uri uri) {
        String p = uri.getPath();
        return p.contains("/images/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : p.contains("/audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : p.contains("/video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : -1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // As the device's scanner does for a path it was asked to scan: a file that is gone loses its row.
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            if (!new File(path).exists()) {
                db.delete("files", "_data=?", new String[]{path});
            }
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("files");
        if (mediaType(uri) >= 0) {
            qb.appendWhere("media_type=" + mediaType(uri));
        }
        return qb.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put("media_type", mediaType(uri) >= 0 ? mediaType(uri) : 0);
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
