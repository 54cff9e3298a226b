/*
 * Holds the details of one package: its package name, version code, a type number, a size and an
 * icon. All are exposed through plain getters and setters so the object can travel inside a
 * Serializable GroupItem.
 */
package com.velmedex.loveclear.bean.info;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ApkInfo implements Serializable{
    private int type;
    private long currentSize;
    private String packageName;
    private int versionCode;
    /**
     * Marked transient because Drawable does not implement Serializable. After an ApkInfo is
     * serialized and read back, icon is null and must be set again before it is drawn.
     */
    private transient Drawable icon;

    public long getCurrentSize() {
        return currentSize;
    }

    public int getType() {
        return type;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
