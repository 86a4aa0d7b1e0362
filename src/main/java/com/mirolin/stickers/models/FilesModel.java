/*
 * Plain data holder for a directory path, its preview bitmap, a label and a count string that can
 * be passed between Android components by Parcel or by Java serialization. Parcel round trips
 * depend on writeToParcel and the Parcel constructor handling the fields in one shared order.
 */
package com.mirolin.stickers.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FilesModel implements Serializable, Parcelable {

    String directory;
    Bitmap image;
    String label;
    String count;

    public FilesModel() {
    }

    /**
     * Argument order here is label, directory, count, but the four-argument form takes directory
     * before label, so callers must not swap the two strings; the image stays null.
     */
    public FilesModel(String label, String directory, String count) {
        this.label = label;
        this.directory = directory;
        this.count = count;
    }

    public FilesModel(Bitmap image,String directory, String label, String count) {
        this.image = image;
        this.directory = directory;
        this.label = label;
        this.count = count;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: image, label, directory,
     * count. Changing one side without the other shifts every value.
     */
    protected FilesModel(Parcel in) {
        image = in.readParcelable(Bitmap.class.getClassLoader());
        label = in.readString();
        directory = in.readString();
        count = in.readString();
    }

    public static final Creator<FilesModel> CREATOR = new Creator<FilesModel>() {
        @Override
        public FilesModel createFromParcel(Parcel in) {
            return new FilesModel(in);
        }

        @Override
        public FilesModel[] newArray(int size) {
            return new FilesModel[size];
        }
    };

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeString(label);
        dest.writeString(directory);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
