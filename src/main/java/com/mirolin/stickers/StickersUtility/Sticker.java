/*
 * A Parcelable sticker entry whose single field goes into a Parcel as one string and is read back
 * through CREATOR, which calls the private Parcel constructor.
 */
package com.mirolin.stickers.StickersUtility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sticker of a pack: the name of its image file inside the pack's folder.
 */
public class Sticker implements Parcelable {
    public final String imageFileName;

    public Sticker(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    /**
     * Must read in step with writeToParcel, because a Parcel holds values by position and not by
     * name.
     */
    private Sticker(Parcel in) {
        imageFileName = in.readString();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
    }
}
