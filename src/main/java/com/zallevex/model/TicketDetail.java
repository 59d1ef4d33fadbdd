package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.BooleanYnDeserializer;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketDetail implements Parcelable {

    public String id;

    @JsonDeserialize(using = BooleanYnDeserializer.class)
    public boolean owner;

    public String date;

    public String message;

    public ArrayList<FileInfo> files;

    public TicketDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.date);
        dest.writeString(this.message);
        dest.writeByte(this.owner ? (byte) 1 : (byte) 0);

        // A null files list is written as an empty one. The count is written first
        // so the reader knows how many entries follow.
        int fileCount = this.files == null ? 0 : this.files.size();
        dest.writeInt(fileCount);
        for (int i = 0; i < fileCount; i++) {
            dest.writeParcelable(this.files.get(i), flags);
        }
    }

    protected TicketDetail(Parcel in) {
        this.id = in.readString();
        this.date = in.readString();
        this.message = in.readString();
        // Reads back the owner byte, which writeToParcel always writes as 1 or 0.
        this.owner = in.readByte() == 1;

        int fileCount = in.readInt();
        // A count of zero still creates an empty list, so a rebuilt TicketDetail never has a null
        // files list, even when the sender's list was null. For example, a count of 2 reads
        // exactly two FileInfo parcelables.
        files = new ArrayList<>(fileCount);
        for (int i = 0; i < fileCount; i++) {
            files.add(in.readParcelable(FileInfo.class.getClassLoader()));
        }

    }

    public static final Parcelable.Creator<TicketDetail> CREATOR = new Parcelable.Creator<TicketDetail>() {
        @Override
        public TicketDetail createFromParcel(Parcel source) {
            return new TicketDetail(source);
        }

        @Override
        public TicketDetail[] newArray(int size) {
            return new TicketDetail[size];
        }
    };
}
