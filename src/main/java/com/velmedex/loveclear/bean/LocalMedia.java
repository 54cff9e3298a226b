/*
 * Carries one media file's path, name, size, MIME type, modification time, preformatted size,
 * duration, icon resource and selection flag, and moves them through Android Parcels. getItemType
 * sorts entries for a multi-type list by MIME prefix. getMimeType derives a MIME string from a
 * file's extension for callers to store with setMimeType. Several accessor pairs are aliases that
 * read or write the same field.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * One media file. Images and videos show as tiles (type 2), everything else as rows (type 1).
 * equals/hashCode stay identity-based.
 */
public class LocalMedia implements MultiItemEntity, Parcelable {

    /**
     * Location of the file; filePath is a separate field set on its own and not kept in step with
     * this one.
     */
    private String path;
    private String name;
    private long size;
    private String mimeType;
    private long lastModified;
    /**
     * Display text for the size, filled in by the caller; nothing here computes it from size.
     */
    private String formattedSize;
    private long duration;
    private String filePath;
    private int iconRes;
    private boolean checked;

    /**
     * Lets the platform rebuild instances from a Parcel through LocalMediaCreator.
     */
    public static final Parcelable.Creator<LocalMedia> CREATOR = new LocalMediaCreator();

    public LocalMedia() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected LocalMedia(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.size = in.readLong();
        this.mimeType = in.readString();
        this.lastModified = in.readLong();
        this.formattedSize = in.readString();
        this.duration = in.readLong();
        this.filePath = in.readString();
        this.iconRes = in.readInt();
        // Booleans travel as one byte, and any nonzero value reads back as true.
        this.checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeString(this.mimeType);
        dest.writeLong(this.lastModified);
        dest.writeString(this.formattedSize);
        dest.writeLong(this.duration);
        dest.writeString(this.filePath);
        dest.writeInt(this.iconRes);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * MIME type by file extension, "" when the extension is not known.
     */
    public static String getMimeType(File file) {
        String fileName = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name becomes the extension: "notes"
        // yields "notes" and falls to the empty default. Lower-casing uses the default locale.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
                return "audio/mp4";
            case "mid":
                return "audio/midi";
            case "ogg":
                return "audio/ogg";
            case "wav":
                return "audio/x-wav";
            case "amr":
                return "audio/amr";
            case "txt":
                return "text/plain";
            case "pdf":
                return "application/pdf";
            case "doc":
            // Old and new Office formats share one MIME string per kind.
            case "docx":
                return "application/msword";
            case "xls":
            case "xlsx":
                return "application/vnd.ms-excel";
            case "ppt":
            case "pptx":
                return "application/vnd.ms-powerpoint";
            default:
                return "";
        }
    }

    @Override
    public int getItemType() {
        // A null MIME type counts as a row: "video/mp4" gives 2, while "audio/mpeg" or "" gives 1.
        if (mimeType != null && (mimeType.startsWith("image") || mimeType.startsWith("video"))) {
            return 2;
        }
        return 1;
    }

    /**
     * The play mark on a tile, shown for videos.
     */
    public boolean isIndicatorVisible() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public String getTitle() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Alias of getLastModified; both pairs use the single lastModified field.
     */
    public long getDateModified() {
        return lastModified;
    }

    public void setDateModified(long dateModified) {
        this.lastModified = dateModified;
    }

    public String getFormattedSize() {
        return formattedSize;
    }

    public void setFormattedSize(String formattedSize) {
        this.formattedSize = formattedSize;
    }

    /**
     * Alias of setFormattedSize.
     */
    public void setSizeText(String sizeText) {
        this.formattedSize = sizeText;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
