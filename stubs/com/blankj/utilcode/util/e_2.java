// Stand-in for utilcode's obfuscated FileUtils "e_2" (not served here): hands on to FileUtils.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class e_2 {

    private e_2() {
    }

    /** delete(String) */
    public static boolean a(String filePath) {
        return FileUtils.delete(filePath);
    }

    /** delete(File) */
    public static boolean a(File file) {
        return FileUtils.delete(file);
    }

    /** listFilesInDirWithFilter */
    public static List<File> a(String dirPath, FileFilter filter) {
        return FileUtils.listFilesInDirWithFilter(dirPath, filter);
    }

    /** getFileByPath */
    public static File c(String filePath) {
        return FileUtils.getFileByPath(filePath);
    }

    /** size of a folder (getLength) */
    public static long d(File file) {
        return FileUtils.getLength(file);
    }

    /** getFileLength(String) */
    public static long d(String filePath) {
        return FileUtils.getFileLength(filePath);
    }

    /** getDirName */
    public static String e(File file) {
        return FileUtils.getDirName(file);
    }

    /** getFileLength(File) */
    public static long g(File file) {
        return FileUtils.getFileLength(file);
    }

    /** getFileName */
    public static String h(File file) {
        return FileUtils.getFileName(file);
    }

    /** isDir */
    public static boolean i(File file) {
        return FileUtils.isDir(file);
    }

    /** isFile */
    public static boolean j(File file) {
        return FileUtils.isFile(file);
    }

    /** listFilesInDir */
    public static List<File> k(File dir) {
        return FileUtils.listFilesInDir(dir);
    }
}
