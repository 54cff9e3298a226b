/*
 * Parcelable creator that rebuilds LocalMediaType through its protected Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalMediaTypeCreator implements Parcelable.Creator<LocalMediaType> {
    @Override
    public LocalMediaType createFromParcel(Parcel in) {
        return new LocalMediaType(in);
    }

    @Override
    public LocalMediaType[] newArray(int size) {
        return new LocalMediaType[size];
    }
}
