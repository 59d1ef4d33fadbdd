/*
 * Carries a payment status update: a nullable id, account number, history id and time, current
 * order id and status text, and can be passed between Android components as a Parcelable. The
 * boxed id goes through SentinelLongs on both sides because a Parcel stores it as a primitive
 * long. All fields are read back in the order they were written.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zallevex.util.SentinelLongs;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentStatusNotification implements Parcelable {

    public Long id;
    public String accountNumber;
    public String mHistoryId;
    public String mHistoryTm;
    public String mCurorderId;
    public String status;

    public PaymentStatusNotification() {

    }

    /**
     * Leaves id null; only the Parcel constructor or a direct assignment sets it.
     */
    public PaymentStatusNotification(String accountNumber, String mHistoryId, String mHistoryTm, String mCurorderId, String status) {
        this.accountNumber = accountNumber;
        this.mHistoryId = mHistoryId;
        this.mHistoryTm = mHistoryTm;
        this.mCurorderId = mCurorderId;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so the boxed id is first converted with nullableToLong. The
        // constructor below reverses this with longToNullable, and the two calls must stay paired.
        dest.writeLong(SentinelLongs.nullableToLong(this.id));
        dest.writeString(this.accountNumber);
        dest.writeString(this.mHistoryId);
        dest.writeString(this.mHistoryTm);
        dest.writeString(this.mCurorderId);
        dest.writeString(this.status);
    }

    protected PaymentStatusNotification(Parcel in) {
        // Read first because it was written first; the five strings follow in write order.
        this.id = SentinelLongs.longToNullable(in.readLong());
        this.accountNumber = in.readString();
        this.mHistoryId = in.readString();
        this.mHistoryTm = in.readString();
        this.mCurorderId = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<PaymentStatusNotification> CREATOR = new Parcelable.Creator<PaymentStatusNotification>() {
        @Override
        public PaymentStatusNotification createFromParcel(Parcel source) {
            return new PaymentStatusNotification(source);
        }

        @Override
        public PaymentStatusNotification[] newArray(int size) {
            return new PaymentStatusNotification[size];
        }
    };
}
