/*
 * Rejects any file or directory whose name starts with a dot, such as ".nomedia".
 */
package com.velmedex.loveclear.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Hides dot-files.
 */
public class FileNameFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return !file.getName().startsWith(".");
    }
}
