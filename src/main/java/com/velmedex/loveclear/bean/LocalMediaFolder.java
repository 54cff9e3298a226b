/*
 * Top-level expandable list entry that groups LocalMedia children under a name, a size and a
 * selected flag. When children exist, selection and size are derived from their checked state;
 * without children the stored values are used. Only the name, size and flag cross a Parcel.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LocalMediaFolder extends AbstractExpandableItem<LocalMedia> implements MultiItemEntity, Parcelable {

    private String folderName;
    private long folderSize;
    private boolean selected;

    public String getFolderName() {
        return folderName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public boolean isAllSelected() {
        if (getSubItems() != null && getSubItems().size() > 0) {
            for (LocalMedia media : getSubItems()) {
                if (!media.isChecked())
                    return false;
            }
            return true;
        } else {
            return selected;
        }
    }

    /**
     * With children, each call resets folderSize and sums the checked children again, so the
     * stored value is overwritten. Example: children of 100 checked, 50 unchecked and 30 checked
     * give 130.
     */
    public long getSize() {
        if (getSubItems() != null && getSubItems().size() > 0) {
            setSize(0);
            for (LocalMedia media : getSubItems()) {
                if (media.isChecked()) {
                    folderSize += media.getSize();
                }
            }
        }
        return folderSize;
    }

    public void setSize(long size) {
        this.folderSize = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them; changing one side without
     * the other misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderName);
        dest.writeLong(this.folderSize);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected LocalMediaFolder(Parcel in) {
        this.folderName = in.readString();
        this.folderSize = in.readLong();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<LocalMediaFolder> CREATOR = new LocalMediaFolderCreator();

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LocalMediaFolder() {
    }
}
