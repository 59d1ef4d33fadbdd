/*
 * Carries a new-message notice and passes it between components as a Parcelable. It holds an
 * account number, a count and an id, all kept as strings. writeToParcel and the Parcel constructor
 * move the three strings in the same order: accountNumber, count, id.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewMessageNotification implements Parcelable {
    public String accountNumber;
    /**
     * count stays a String here; no number parsing happens in this class.
     */
    public String count;
    public String id;

    public NewMessageNotification() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountNumber);
        dest.writeString(this.count);
        dest.writeString(this.id);
    }

    public NewMessageNotification(String accountNumber, String count, String id) {
        this.accountNumber = accountNumber;
        this.count = count;
        this.id = id;
    }

    protected NewMessageNotification(Parcel in) {
        this.accountNumber = in.readString();
        this.count = in.readString();
        this.id = in.readString();
    }

    public static final Creator<NewMessageNotification> CREATOR = new Creator<NewMessageNotification>() {
        @Override
        public NewMessageNotification createFromParcel(Parcel p) {
            return new NewMessageNotification(p);
        }

        @Override
        public NewMessageNotification[] newArray(int size) {
            return new NewMessageNotification[size];
        }
    };
}
