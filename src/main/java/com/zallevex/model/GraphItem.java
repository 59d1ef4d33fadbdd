/*
 * Holds one candle of a price chart: open, close, high and low prices and volume as BigDecimal,
 * plus a time. Values are read from the compact JSON keys o, c, h, l, v and t, and t passes
 * through UnixDateDeserializer. As a Parcelable, it writes the date first through ParcelDateUtils
 * and then each amount as a Serializable. The Parcel constructor reads them back in that same
 * order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.ParcelDateUtils;
import com.zallevex.util.UnixDateDeserializer;

import java.math.BigDecimal;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphItem implements Parcelable {

    @JsonProperty("o")
    public BigDecimal open;
    @JsonProperty("c")
    public BigDecimal close;
    @JsonProperty("h")
    public BigDecimal high;
    @JsonProperty("l")
    public BigDecimal low;
    @JsonProperty("v")
    public BigDecimal volume;
    @JsonProperty("t")
    @JsonDeserialize(using = UnixDateDeserializer.class)
    public Date date;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelDateUtils.writeDate(dest, this.date);
        // The Parcel order is open, high, low, close, volume, which differs from the field order
        // above; the Parcel constructor must keep this exact sequence or values land in the wrong
        // fields.
        dest.writeSerializable(this.open);
        dest.writeSerializable(this.high);
        dest.writeSerializable(this.low);
        dest.writeSerializable(this.close);
        dest.writeSerializable(this.volume);
    }

    public GraphItem() {
    }

    protected GraphItem(Parcel in) {
        this.date = ParcelDateUtils.readDate(in);
        // Each readSerializable result is cast back to BigDecimal, matching the writeSerializable
        // calls one for one.
        this.open = (BigDecimal) in.readSerializable();
        this.high = (BigDecimal) in.readSerializable();
        this.low = (BigDecimal) in.readSerializable();
        this.close = (BigDecimal) in.readSerializable();
        this.volume = (BigDecimal) in.readSerializable();
    }

    public static final Parcelable.Creator<GraphItem> CREATOR = new Parcelable.Creator<GraphItem>() {
        @Override
        public GraphItem createFromParcel(Parcel p) {
            return new GraphItem(p);
        }

        @Override
        public GraphItem[] newArray(int size) {
            return new GraphItem[size];
        }
    };

}
