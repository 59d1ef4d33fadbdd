/*
 * One limit value of a card, read by Jackson from the keys type, currency and amount, and passed
 * between Android components as a Parcelable; amount stays a String rather than a number.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardLimit implements Parcelable {

    public CardLimitType type;

    public Currency currency;

    public String amount;

    public CardLimit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type and currency must be non-null here; both are written as ordinals and read back in
        // the same order by the Parcel constructor below.
        dest.writeInt(this.type.ordinal());
        dest.writeInt(this.currency.ordinal());
        dest.writeString(this.amount);
    }

    public CardLimit(CardLimitType type, Currency currency, String amount) {
        this.type = type;
        this.currency = currency;
        this.amount = amount;
    }

    protected CardLimit(Parcel in) {
        // An ordinal outside the enum's range makes valueOf(int) throw.
        this.type = CardLimitType.valueOf(in.readInt());
        this.currency = Currency.valueOf(in.readInt());
        this.amount = in.readString();
    }

    public static final Creator<CardLimit> CREATOR = new Creator<CardLimit>() {
        @Override
        public CardLimit createFromParcel(Parcel source) {
            return new CardLimit(source);
        }

        @Override
        public CardLimit[] newArray(int size) {
            return new CardLimit[size];
        }
    };
}
