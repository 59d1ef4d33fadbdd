package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardLimitsItem implements Parcelable {

    public CardLimitsItemType type;

    public String title;

    public CardLimitsItemValues values;

    public CardLimitsItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only title and values go into the parcel. type is not written, so an item rebuilt from a
     * parcel has type null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.values, flags);
    }

    public CardLimitsItem(CardLimitsItemType type, String title, CardLimitsItemValues values) {
        this.type = type;
        this.title = title;
        this.values = values;
    }

    /**
     * Reads title and then values, matching the write order. The class loader lets the nested
     * Parcelable be found.
     */
    protected CardLimitsItem(Parcel in) {
        this.title = in.readString();
        this.values = in.readParcelable(CardLimitsItemValues.class.getClassLoader());
    }

    public static final Creator<CardLimitsItem> CREATOR = new Creator<CardLimitsItem>() {
        @Override
        public CardLimitsItem createFromParcel(Parcel source) {
            return new CardLimitsItem(source);
        }

        @Override
        public CardLimitsItem[] newArray(int size) {
            return new CardLimitsItem[size];
        }
    };
}
