/*
 * Quote for a currency pair, read from JSON and passed between Android components as a Parcelable.
 * A Parcel stores no field names, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. CREATOR is the entry point Android uses to rebuild an instance from a
 * Parcel.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleTrade implements Parcelable{
    /**
     * Constants for the expected trend values; the trend field is a plain string and is never
     * checked against them.
     */
    public static final String TREND_DOWN = "down";
    public static final String TREND_UP   = "up";

    @JsonProperty(value = "buy")
    public Currency   buyCurrency;
    @JsonProperty(value = "sell")
    public Currency   sellCurrency;
    @JsonProperty(value = "rate")
    public BigDecimal rate;
    @JsonProperty(value = "trend")
    public String     trend;
    @JsonProperty(value = "delta")
    public BigDecimal delta;
    @JsonProperty(value = "percent")
    public double     percent;

    @JsonProperty(value = "prec")
    public int     precision;

    public SimpleTrade() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Currencies are written as ordinals, so both must be non-null, and the Currency constant
        // order must be the same on the writing and the reading side.
        dest.writeInt(this.buyCurrency.ordinal());
        dest.writeInt(this.sellCurrency.ordinal());
        // BigDecimal goes through Java serialization because Parcel has no decimal type.
        dest.writeSerializable(this.rate);
        dest.writeString(this.trend);
        dest.writeSerializable(this.delta);
        dest.writeDouble(this.percent);
        dest.writeInt(this.precision);
    }

    /**
     * Reads in exactly the write order: buy, sell, rate, trend, delta, percent, precision; any
     * mismatch shifts every later value.
     */
    protected SimpleTrade(Parcel in) {
        this.buyCurrency = Currency.values()[in.readInt()];
        this.sellCurrency = Currency.values()[in.readInt()];
        this.rate = (BigDecimal) in.readSerializable();
        this.trend = in.readString();
        this.delta = (BigDecimal) in.readSerializable();
        this.percent = in.readDouble();
        this.precision = in.readInt();
    }

    public static final Creator<SimpleTrade> CREATOR = new Creator<SimpleTrade>() {
        public SimpleTrade createFromParcel(Parcel source) {
            return new SimpleTrade(source);
        }

        public SimpleTrade[] newArray(int size) {
            return new SimpleTrade[size];
        }
    };
}
