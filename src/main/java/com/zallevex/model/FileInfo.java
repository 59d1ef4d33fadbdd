/*
 * Jackson model of a ticket message attachment, a name and a size string, that can also travel in
 * a Parcel.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A file attached to a ticket message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileInfo implements Parcelable {

    public String name;

    /**
     * Size in kB, kept as the raw string.
     */
    public String size;

    public FileInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name then size; the Parcel constructor reads in the same order, so
        // the two must change together.
        dest.writeString(this.name);
        dest.writeString(this.size);
    }

    protected FileInfo(Parcel in) {
        this.name = in.readString();
        this.size = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild FileInfo objects from a parcel.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
