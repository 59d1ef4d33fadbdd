/*
 * One entry of the card-limits reply: a type, a title and a CardLimitsItemValues holding the limit
 * lists. Jackson fills it from JSON, and as a Parcelable the nested values object travels inside
 * this item's parcel. The type is written with writeValue rather than as an ordinal, so a null
 * type survives the round trip instead of throwing.
 */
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
     * Title, values and type go into the parcel, in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeParcelable records the class name along with the data, and a null values is written
        // as a marker that reads back as null.
        dest.writeParcelable(this.values, flags);
        dest.writeValue(this.type);
    }

    public CardLimitsItem(CardLimitsItemType type, String title, CardLimitsItemValues values) {
        this.type = type;
        this.title = title;
        this.values = values;
    }

    /**
     * Reads title, then values, then type, matching the write order. The class loader lets the nested
     * Parcelable be found.
     */
    protected CardLimitsItem(Parcel in) {
        this.title = in.readString();
        this.values = in.readParcelable(CardLimitsItemValues.class.getClassLoader());
        this.type = (CardLimitsItemType) in.readValue(CardLimitsItemType.class.getClassLoader());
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
