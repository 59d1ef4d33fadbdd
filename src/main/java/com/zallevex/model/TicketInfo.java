/*
 * Jackson model of one support ticket that can also travel in a Parcel. Fields go into the parcel
 * as id, title, the date string, then status as its ordinal, and the Parcel constructor reads them
 * back in that order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One support ticket as listed in the ticket list and in the ticket details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketInfo implements Parcelable {

    public String id;

    public String title;

    /**
     * Unix time in seconds, kept as the raw string.
     */
    public String date;

    public TicketStatus status;

    public TicketInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // date stays a string here, so no time conversion takes place.
        dest.writeString(this.date);
        // A null status is written as -1, which the Parcel constructor reads back as null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    protected TicketInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        int statusOrdinal = in.readInt();
        // The ordinal indexes TicketStatus.values(), so the order of TicketStatus constants
        // decides what a parcelled ticket reads back as; e.g. 2 gives the third constant.
        this.status = statusOrdinal == -1 ? null : TicketStatus.values()[statusOrdinal];
    }

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel source) {
            return new TicketInfo(source);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };
}
