/*
 * Parcelable creator that rebuilds Music through its Parcel constructor and allocates Music arrays
 * of the requested size.
 */
package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicCreator implements Parcelable.Creator<Music> {
    @Override
    public Music createFromParcel(Parcel in) {
        return new Music(in);
    }

    @Override
    public Music[] newArray(int size) {
        return new Music[size];
    }
}
