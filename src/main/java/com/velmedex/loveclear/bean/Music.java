package com.velmedex.loveclear.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of MusicManager's list. It carries no fields yet, so the parcel is empty.
 */
public class Music implements Parcelable {

    public static final Parcelable.Creator<Music> CREATOR = new MusicCreator();

    protected Music(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
