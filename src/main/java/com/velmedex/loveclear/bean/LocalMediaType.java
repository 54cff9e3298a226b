/*
 * Parcelable group of list entries with an int type, a name, a total size and a checked flag. All
 * five values, including the item list, are written to a Parcel and read back in the same order.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaType implements Parcelable {


    private int type;
    private String name;
    private long totalSize;
    private boolean checked;
    private List<MultiItemEntity> items;

    public int getType() {
        return type;
    }

    public List<MultiItemEntity> getItems() {
        return items;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeLong(this.totalSize);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // writeList stores each element by its runtime type, so every item must be a kind that
        // Parcel can write, or writing fails.
        dest.writeList(this.items);
    }

    protected LocalMediaType(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.totalSize = in.readLong();
        this.checked = in.readByte() != 0;
        // A fresh list is filled here, so a null items list comes back empty after a round trip.
        // Elements are loaded with MultiItemEntity's class loader.
        this.items = new ArrayList<>();
        in.readList(this.items, MultiItemEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocalMediaType> CREATOR = new LocalMediaTypeCreator();

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItems(List<MultiItemEntity> items) {
        this.items = items;
    }

    public LocalMediaType() {
    }
}
