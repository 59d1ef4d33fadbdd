/*
 * Names an internal account by its currency, USD unless set otherwise, and an optional card id,
 * and can be passed between components as a Parcelable.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InternalAccountInfo implements Parcelable {
    public Currency currency = Currency.USD;
    public String cardId;

    public InternalAccountInfo() {
    }

    public InternalAccountInfo(Currency currency, String cardId) {
        this.currency = currency;
        this.cardId = cardId;
    }

    /**
     * Returns the currency's display string alone when cardId is null or empty; otherwise it
     * appends "_" and the card id, so card "42" yields the display string followed by "_42".
     */
    @Override
    public String toString() {
        if (TextUtils.isEmpty(cardId))
            return currency.getDisplayString();
        else
            return currency.getDisplayString() + "_" + cardId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The currency travels as its ordinal and is read back with Currency.valueOf(int), so both
        // ends need the same constant order.
        dest.writeInt(this.currency.ordinal());
        dest.writeString(this.cardId);
    }


    protected InternalAccountInfo(Parcel in) {
        this.currency = Currency.valueOf(in.readInt());
        this.cardId = in.readString();
    }

    public static final Creator<InternalAccountInfo> CREATOR = new Creator<InternalAccountInfo>() {
        @Override
        public InternalAccountInfo createFromParcel(Parcel p) {
            return new InternalAccountInfo(p);
        }

        @Override
        public InternalAccountInfo[] newArray(int size) {
            return new InternalAccountInfo[size];
        }
    };

}
