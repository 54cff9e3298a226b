/*
 * Delegates byte-count formatting to FileInfoUtils.formatSize and adds no rules of its own.
 */
package com.velmedex.loveclear.file;

public class SizeFormatter {

    public static String format(long sizeInBytes) {
        return FileInfoUtils.formatSize(sizeInBytes);
    }
}
