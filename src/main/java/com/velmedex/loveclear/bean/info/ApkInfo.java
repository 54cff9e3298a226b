package com.velmedex.loveclear.bean.info;

import java.io.Serializable;

/**
 * Serializable because GroupItem is Serializable and holds one of these as a field.
 */
public class ApkInfo implements Serializable{
    private int type;
    private long currentSize;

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
}
