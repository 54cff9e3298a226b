/*
 * Static helpers that turn raw file facts into display values: a byte count into one-decimal text,
 * either whole or split into number and unit; a last-modified time into one of four age levels
 * counted back from now; and a file name's extension into a drawable resource id. No state is kept
 * between calls.
 */
package com.velmedex.loveclear.file;

import ad.manager.R;

import java.util.Locale;

/**
 * 文件相关信息工具
 */
public class FileInfoUtils {

    /**
     * 以B，KB，MB，GB后缀格式化文件大小
     */
    public static String formatSize(long sizeInBytes) {
        // A negative size returns a bare "0" with no unit, while zero falls through and returns
        // "0.0B".
        if (sizeInBytes < 0) {
            return "0";
        }
        // Each step divides by the power of 1024 it tests against, so 1536 bytes gives "1.5KB";
        // the default locale can change the decimal mark, e.g. "1,5KB".
        if (sizeInBytes < 1024) {
            // B
            return String.format(Locale.getDefault(), "%.1fB", (double) sizeInBytes);
        }
        if (sizeInBytes < 1024 * 1024) {
            // KB
            return String.format(Locale.getDefault(), "%.1fKB", (double) sizeInBytes / 1024);
        }
        if (sizeInBytes < 1024 * 1024 * 1024) {
            // MB
            return String.format(Locale.getDefault(), "%.1fMB", (double) sizeInBytes / (1024 * 1024));
        }
        return String.format(Locale.getDefault(), "%.1fGB", (double) sizeInBytes / (1024 * 1024 * 1024));
    }

    /**
     * 获取分离的表示文件大小的数字和单位部分
     * 例如: ["100.5", "MB"], ["50.0", "KB"]
     */
    public static String[] formatSizeParts(long sizeInBytes) {
        // Unlike formatSize, zero and negative sizes both give {"0", "B"}; otherwise this mirrors
        // formatSize, e.g. 3145728 bytes gives {"3.0", "MB"}.
        if (sizeInBytes <= 0) {
            return new String[]{"0", "B"};
        }
        if (sizeInBytes < 1024) {
            return new String[]{String.format(Locale.getDefault(), "%.1f", (double) sizeInBytes), "B"};
        }
        if (sizeInBytes < 1024 * 1024) {
            return new String[]{String.format(Locale.getDefault(), "%.1f", (double) sizeInBytes / 1024), "KB"};
        }
        if (sizeInBytes < 1024 * 1024 * 1024) {
            return new String[]{String.format(Locale.getDefault(), "%.1f", (double) sizeInBytes / (1024 * 1024)), "MB"};
        }
        return new String[]{String.format(Locale.getDefault(), "%.1f", (double) sizeInBytes / (1024 * 1024 * 1024)), "GB"};
    }

    /**
     * 获取文件时间等级: 0=3天内, 1=7天内, 2=30天内, 3=30天以上
     */
    public static int getFileAgeLevel(long lastModifiedMillis) {
        long currentTime = System.currentTimeMillis();
        // A time in the future makes the difference negative and lands in level 0. Five days ago
        // is 432000 seconds: not below 259200 but below 604800, so the result is level 1.
        long diffInSeconds = (currentTime - lastModifiedMillis) / 1000;

        if (diffInSeconds < 3 * 24 * 60 * 60) {
            // 3天内
            return 0;
        } else if (diffInSeconds < 7 * 24 * 60 * 60) {
            // 7天内
            return 1;
        } else if (diffInSeconds < 30 * 24 * 60 * 60) {
            // 30天内
            return 2;
        } else {
            // 30天以上
            return 3;
        }
    }

    /**
     * 获取文件类型图标
     */
    public static int getFileIconRes(String fileName) {
        // Matching ignores case, so "Notes.TXT" counts as ".txt"; any ending not listed gets the
        // last drawable.
        String fileNameLower = fileName.toLowerCase();
        if (fileNameLower.endsWith(".txt")) {
            return R.drawable.tt_dialog_circle_close_btn;
        } else if (fileNameLower.endsWith(".doc") || fileNameLower.endsWith(".docx")) {
            return R.drawable.mtrl_dialog_background;
        } else if (fileNameLower.endsWith(".xls") || fileNameLower.endsWith(".xlsx")) {
            return R.drawable.tt_dislike_cancle_bg_selector;
        } else if (fileNameLower.endsWith(".ppt") || fileNameLower.endsWith(".pptx")) {
            return R.drawable.tt_appdownloader_action_bg;
        } else if (fileNameLower.endsWith(".pdf")) {
            return R.drawable.tt_adinfo_dialog_corner_bg;
        } else {
            return R.drawable.material_ic_menu_arrow_up_black_24dp;
        }
    }
}
