/*
 * Opens a local file in another app by mapping its extension to a MIME type and firing an
 * ACTION_VIEW intent. openFile picks the type. Audio and video go to their own methods, which add
 * FLAG_ACTIVITY_CLEAR_TOP and two extras set to 0. Every other type goes to openWithMimeType,
 * which adds FLAG_ACTIVITY_NEW_TASK and CATEGORY_DEFAULT. All three hand the intent's data and
 * type to IntentFileHelper.setIntentDataAndType before startActivity; the audio and video paths
 * pass false as its last argument, and openWithMimeType passes true.
 */
package com.velmedex.loveclear.file;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class FileOpener {

    // 打开文件
    public static void openFile(Context context, File file) {
        // A missing file returns silently and no intent is started.
        if (!file.exists())
            return;
        /* 取得扩展名 */
        String fileName = file.getName();
        // The extension is everything after the last dot, lowercased, so "Song.MP3" gives "mp3";
        // with no dot, lastIndexOf returns -1 and the whole lowercased name is used, which
        // normally reaches the default case.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        /* 依扩展名的类型决定MimeType */
        switch (extension) {
            case "m4a":
            case "mp3":
            case "mid":
            case "xmf":
            case "ogg":
            case "wav":
                openAudio(context, file);
                break;

            case "3gp":
            case "mp4":
                openVideo(context, file);
                break;

            case "jpg":
            case "gif":
            case "png":
            case "jpeg":
            case "bmp":
                openWithMimeType(context, file, "image/*");
                break;

            case "txt":
                openWithMimeType(context, file, "text/plain");
                break;
            case "doc":
            case "docx":
                openWithMimeType(context, file, "application/msword");
                break;

            case "xls":
            case "xlsx":
                openWithMimeType(context, file, "application/vnd.ms-excel");
                break;

            case "ppt":
                openWithMimeType(context, file, "application/vnd.ms-powerpoint");
                break;

            case "pdf":
                openWithMimeType(context, file, "application/pdf");
                break;

            case "chm":
                openWithMimeType(context, file, "application/x-chm");
                break;

            case "html":
            case "htm":
                openWithMimeType(context, file, "text/html");
                break;

            case "apk":
                openWithMimeType(context, file, "application/vnd.android.package-archive");
                break;

            default:
                // 无法打开，要求用户选择程序来打开
                openWithMimeType(context, file, "*/*");
                break;
        }
    }

    // 打开视频
    public static void openVideo(Context context, File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        IntentFileHelper.setIntentDataAndType(context, intent, "video/*", file, false);
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    // 打开音频
    private static void openAudio(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        IntentFileHelper.setIntentDataAndType(context, intent, "audio/*", file, false);
        context.startActivity(intent);
    }

    // 打开其他类型文件
    public static void openWithMimeType(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFileHelper.setIntentDataAndType(context, intent, mimeType, file, true);
        context.startActivity(intent);
    }

}
