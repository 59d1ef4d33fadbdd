/*
 * Holds two lists of CardLimit, read from the JSON keys "not_verified" and "verified". Both are
 * parcelled as typed lists, so each element is written through its own writeToParcel. The write
 * and read order, notVerified then verified, must stay matched.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardLimitsItemValues implements Parcelable {

    @JsonProperty("not_verified")
    public List<CardLimit> notVerified;

    public List<CardLimit> verified;

    public CardLimitsItemValues() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a -1 length, and createTypedArrayList then returns
        // null, so null lists survive the round trip; the elements themselves still need
        // CardLimit's non-null type and currency.
        dest.writeTypedList(this.notVerified);
        dest.writeTypedList(this.verified);
    }

    public CardLimitsItemValues(List<CardLimit> notVerified, List<CardLimit> verified) {
        this.notVerified = notVerified;
        this.verified = verified;
    }

    protected CardLimitsItemValues(Parcel in) {
        this.notVerified = in.createTypedArrayList(CardLimit.CREATOR);
        this.verified = in.createTypedArrayList(CardLimit.CREATOR);
    }

    public static final Creator<CardLimitsItemValues> CREATOR = new Creator<CardLimitsItemValues>() {
        @Override
        public CardLimitsItemValues createFromParcel(Parcel source) {
            return new CardLimitsItemValues(source);
        }

        @Override
        public CardLimitsItemValues[] newArray(int size) {
            return new CardLimitsItemValues[size];
        }
    };
}
