/*
 * Protection settings attached to a transaction: an on/off flag, a code and a day count, read from
 * JSON and passed through a Parcel in the order enabled, code, days.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionProtection implements Parcelable {

    /**
     * Day limits for the protection period. Within this class, only MIN_DAYS is used, as the
     * starting value of days.
     */
    public static final int MIN_DAYS = 1;
    public static final int MAX_DAYS = 30;

    public boolean enabled;

    public String code;

    public int days = MIN_DAYS;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeInt(this.days);
    }

    public TransactionProtection() {
    }

    protected TransactionProtection(Parcel in) {
        // Any non-zero byte reads as enabled, which matches the 1 or 0 that writeToParcel writes.
        this.enabled = in.readByte() != 0;
        this.code = in.readString();
        this.days = in.readInt();
    }

    public static final Parcelable.Creator<TransactionProtection> CREATOR = new Parcelable.Creator<TransactionProtection>() {
        @Override
        public TransactionProtection createFromParcel(Parcel source) {
            return new TransactionProtection(source);
        }

        @Override
        public TransactionProtection[] newArray(int size) {
            return new TransactionProtection[size];
        }
    };
}
