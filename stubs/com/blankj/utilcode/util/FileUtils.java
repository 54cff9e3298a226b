// Stand-in for utilcode's FileUtils (not served here): file and folder queries and recursive
// delete on java.io.File.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    public static boolean delete(String filePath) {
        return delete(getFileByPath(filePath));
    }

    public static boolean delete(File file) {
        // A missing file gives false here, whereas utilcode's delete counts a file or folder that
        // does not exist as deleted and returns true.
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static boolean isFile(String filePath) {
        return isFile(getFileByPath(filePath));
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /** Size of a file, or of a folder with everything in it. */
    public static long getLength(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isDirectory()) {
            long len = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    len += child.isDirectory() ? getLength(child) : child.length();
                }
            }
            return len;
        }
        return getFileLength(file);
    }

    public static long getFileLength(String filePath) {
        return getFileLength(getFileByPath(filePath));
    }

    /** Size of a file, -1 if it is not a file. */
    public static long getFileLength(File file) {
        return isFile(file) ? file.length() : -1;
    }

    /** Parent path with a trailing separator. */
    public static String getDirName(File file) {
        return file == null ? "" : getDirName(file.getAbsolutePath());
    }

    public static String getDirName(String filePath) {
        if (isSpace(filePath)) {
            return "";
        }
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? "" : filePath.substring(0, lastSep + 1);
    }

    public static String getFileName(File file) {
        return file == null ? "" : getFileName(file.getAbsolutePath());
    }

    public static String getFileName(String filePath) {
        if (isSpace(filePath)) {
            return "";
        }
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
    }

    public static long getFileLastModified(File file) {
        return file == null ? -1 : file.lastModified();
    }

    public static List<File> listFilesInDir(File dir) {
        return listFilesInDirWithFilter(dir, null);
    }

    /** The entries of one folder (not recursive) that the filter accepts. */
    public static List<File> listFilesInDirWithFilter(String dirPath, FileFilter filter) {
        return listFilesInDirWithFilter(getFileByPath(dirPath), filter);
    }

    private static List<File> listFilesInDirWithFilter(File dir, FileFilter filter) {
        List<File> list = new ArrayList<>();
        if (!isDir(dir)) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (filter == null || filter.accept(file)) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    private static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
