/*
 * Classifies files as image, video, audio, document, APK or leftover by extension alone, without
 * checking contents or whether the file exists. Each check extracts the lower-cased extension and
 * looks it up in a fixed HashSet.
 */
package com.velmedex.loveclear.filter;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File type checks by extension, ignoring case.
 */
public class JunkFileFilter {
    private static final Set<String> IMAGE = set("jpg", "jpeg", "png", "gif", "bmp");
    private static final Set<String> VIDEO = set("mp4", "3gp");
    /**
     * Includes xmf, which LocalMedia.getMimeType has no case for, so such a file gets an empty
     * MIME type there.
     */
    private static final Set<String> AUDIO = set("mp3", "m4a", "mid", "xmf", "ogg", "wav", "amr");
    private static final Set<String> DOCUMENT = set("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf");
    /** Leftovers such as logs and temporary files; never media, documents or APKs. */
    private static final Set<String> OTHER_JUNK = set("log", "tmp", "temp");

    private static Set<String> set(String... extensions) {
        return new HashSet<>(Arrays.asList(extensions));
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lowered with Locale.ROOT so the device language has
        // no effect: "Photo.JPG" gives "jpg", "README" gives "" and matches no set, and "a.tar.gz"
        // gives "gz".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * ".APK" matches too, since the extension is lowered first.
     */
    public static boolean isApkFile(File file) {
        return "apk".equals(extension(file));
    }

    public static boolean isOtherFile(File file) {
        return OTHER_JUNK.contains(extension(file));
    }

    public static boolean isImage(File file) {
        return IMAGE.contains(extension(file));
    }

    public static boolean isVideo(File file) {
        return VIDEO.contains(extension(file));
    }

    public static boolean isAudio(File file) {
        return AUDIO.contains(extension(file));
    }

    public static boolean isDocument(File file) {
        return DOCUMENT.contains(extension(file));
    }
}
