/*
 * Holds a balance notification (id, account number, transaction id and known flag) that DaoSession
 * registers with BalanceNotificationDao and that moves between Android components as a Parcelable.
 * The two field constructors differ only in whether the id is set. Parcel writing and reading use
 * one fixed field order, and the boxed id passes through SentinelLongs so it always fills one long
 * slot.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.util.SentinelLongs;

public class BalanceNotification implements Parcelable {
    public static final Creator<BalanceNotification> CREATOR = new Creator<BalanceNotification>() {
        @Override
        public BalanceNotification createFromParcel(Parcel in) {
            return new BalanceNotification(in);
        }

        @Override
        public BalanceNotification[] newArray(int size) {
            return new BalanceNotification[size];
        }
    };
    /**
     * Boxed so it can stay null until the notification has an id; it goes into the parcel only
     * after conversion to a primitive long.
     */
    public Long id;
    public String accountNumber;
    public String transactionId;
    /**
     * Stays false for instances built with the no-argument constructor.
     */
    public boolean known = false;

    public BalanceNotification() {

    }

    /**
     * Leaves id null, for a notification that has no id yet.
     */
    public BalanceNotification(String accountNumber, String transactionId, boolean known) {
        this.accountNumber = accountNumber;
        this.transactionId = transactionId;
        this.known = known;
    }

    public BalanceNotification(Long id, String accountNumber, String transactionId, boolean known) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.transactionId = transactionId;
        this.known = known;
    }

    /**
     * Reads in exactly the order writeToParcel writes: one long, two strings, one byte. Changing
     * either side alone shifts every later field.
     */
    protected BalanceNotification(Parcel in) {
        id = SentinelLongs.longToNullable(in.readLong());
        accountNumber = in.readString();
        transactionId = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        known = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no nullable long, so the boxed id is converted here and longToNullable
        // converts it back on read.
        dest.writeLong(SentinelLongs.nullableToLong(id));
        dest.writeString(accountNumber);
        dest.writeString(transactionId);
        dest.writeByte((byte) (known ? 1 : 0));
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getKnown() {
        return known;
    }

    public void setKnown(boolean known) {
        this.known = known;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
