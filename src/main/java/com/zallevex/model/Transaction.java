package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction implements Parcelable {

    /**
     * Values for the type field. TYPE_DEPOSIT is 0, which is also what type holds when nothing
     * sets it.
     */
    public static final int TYPE_DEPOSIT  = 0;
    public static final int TYPE_TRANSFER = 1;

    /**
     * Values for the status field. An unset status reads as STATUS_SUCCESS because both are 0.
     */
    public static final int STATUS_SUCCESS  = 0;
    public static final int STATUS_FAIL     = 1;

    public String id;

    public int type;

    public TransactionSide source;

    public TransactionSide destination;

    public Amount gateFeeAmount;

    public Amount siteFeeAmount;

    public Fee gateFee;

    public Fee siteFee;

    public BigDecimal currentBalance;

    public TransactionProtection protection;

    public String comment;

    public String description;

    public int status;

    public String UUID;


    /**
     * Sets both sides' amount values to zero and leaves the other Amount fields untouched. source,
     * destination and both of their amount objects must be non-null, or this throws a
     * NullPointerException.
     */
    public void clearAmounts() {
        this.destination.amount.amount = BigDecimal.ZERO;
        this.source.amount.amount    = BigDecimal.ZERO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeParcelable(this.source, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeParcelable(this.gateFeeAmount, flags);
        dest.writeParcelable(this.siteFeeAmount, flags);
        dest.writeParcelable(this.gateFee, flags);
        dest.writeParcelable(this.siteFee, flags);
        dest.writeParcelable(this.protection, flags);
        dest.writeString(this.comment);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeString(this.UUID);
    }

    public Transaction() {
    }

    protected Transaction(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.source = in.readParcelable(TransactionSide.class.getClassLoader());
        this.destination = in.readParcelable(TransactionSide.class.getClassLoader());
        this.gateFeeAmount = in.readParcelable(Amount.class.getClassLoader());
        this.siteFeeAmount = in.readParcelable(Amount.class.getClassLoader());
        this.gateFee = in.readParcelable(Fee.class.getClassLoader());
        this.siteFee = in.readParcelable(Fee.class.getClassLoader());
        this.protection = in.readParcelable(TransactionProtection.class.getClassLoader());
        this.comment = in.readString();
        this.description = in.readString();
        this.status = in.readInt();
        this.UUID = in.readString();
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
