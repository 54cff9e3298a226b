/*
 * Serializable list entry for one file, holding a title, path, size, package name and check flag
 * that are set through chainable setters returning this. It reports adapter item type 2 and sorts
 * by size.
 */
package com.velmedex.loveclear.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * desc   : bean文件对象
 */

public class FileItem implements MultiItemEntity, Comparable<FileItem>,Serializable {

    public String getPackName() {
        return packName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public FileItem setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public FileItem setPackName(String packName) {
        this.packName = packName;
        return this;
    }

    public FileItem setPath(String path) {
        this.path = path;
        return this;
    }

    public FileItem setSize(long size) {
        this.size = size;
        return this;
    }

    public FileItem setTitle(String title) {
        this.title = title;
        return this;
    }

    String title;
    String path;
    long size;
    String packName;
    boolean  check;

    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Sizes are compared rather than subtracted, so large long differences cannot overflow an int.
     * Example: sizes 10 and 20 give -1, so an ascending sort puts the smaller file first.
     */
    @Override
    public int compareTo(FileItem o) {
        if (this.size>o.size){
            return 1;
        }else if (this.size<o.size){
            return -1;
        }
        return 0;
    }
}
