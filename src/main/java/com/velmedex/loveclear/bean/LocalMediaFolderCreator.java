/*
 * Parcelable creator that rebuilds LocalMediaFolder through its protected Parcel constructor and
 * allocates LocalMediaFolder arrays of the requested size.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalMediaFolderCreator implements Parcelable.Creator<LocalMediaFolder> {
    @Override
    public LocalMediaFolder createFromParcel(Parcel in) {
        return new LocalMediaFolder(in);
    }

    @Override
    public LocalMediaFolder[] newArray(int size) {
        return new LocalMediaFolder[size];
    }
}
