/*
 * Carries a ticket update as three strings (account number, ticket id and count) and moves it
 * through a Parcel. The Parcel constructor reads the strings in the same order writeToParcel
 * writes them. Since all three are strings, reordering only one side would silently swap values
 * instead of failing.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketUpdateNotification implements Parcelable {

    public String accountNumber;

    public String id;

    /**
     * Kept as a string both in JSON and in the Parcel, so callers must parse it themselves if they
     * need a number.
     */
    public String count;

    public TicketUpdateNotification() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountNumber);
        dest.writeString(this.id);
        dest.writeString(this.count);
    }

    public TicketUpdateNotification(String accountNumber, String id, String count) {
        this.accountNumber = accountNumber;
        this.id = id;
        this.count = count;
    }

    protected TicketUpdateNotification(Parcel in) {
        this.accountNumber = in.readString();
        this.id = in.readString();
        this.count = in.readString();
    }

    public static final Parcelable.Creator<TicketUpdateNotification> CREATOR = new Parcelable.Creator<TicketUpdateNotification>() {
        @Override
        public TicketUpdateNotification createFromParcel(Parcel source) {
            return new TicketUpdateNotification(source);
        }

        @Override
        public TicketUpdateNotification[] newArray(int size) {
            return new TicketUpdateNotification[size];
        }
    };
}
