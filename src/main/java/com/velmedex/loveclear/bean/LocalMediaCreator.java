/*
 * Parcelable creator that rebuilds LocalMedia through its Parcel constructor and allocates
 * LocalMedia arrays of the requested size.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalMediaCreator implements Parcelable.Creator<LocalMedia> {
    @Override
    public LocalMedia createFromParcel(Parcel in) {
        return new LocalMedia(in);
    }

    @Override
    public LocalMedia[] newArray(int size) {
        return new LocalMedia[size];
    }
}
