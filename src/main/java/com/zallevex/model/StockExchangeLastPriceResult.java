package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * Last price for a currency pair, returned as a result payload and also passed between Android
 * components as a Parcelable. The write and read methods must list the same six fields in the same
 * order, because the Parcel holds only values. Only these fields are parceled, not the inherited
 * error list, so an instance rebuilt from a Parcel has error null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeLastPriceResult extends ResultBase implements Parcelable {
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

    public StockExchangeLastPriceResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Currencies are written as ordinals, so both must be non-null, and the Currency enum
        // order must match on both sides.
        dest.writeInt(this.buyCurrency.ordinal());
        dest.writeInt(this.sellCurrency.ordinal());
        // BigDecimal is written with Java serialization, because Parcel has no decimal type.
        dest.writeSerializable(this.rate);
        dest.writeString(this.trend);
        dest.writeSerializable(this.delta);
        dest.writeDouble(this.percent);
    }

    /**
     * Reads buy, sell, rate, trend, delta and percent in the same order as writeToParcel; reading
     * out of order misassigns every later field.
     */
    protected StockExchangeLastPriceResult(Parcel in) {
        this.buyCurrency = Currency.values()[in.readInt()];
        this.sellCurrency = Currency.values()[in.readInt()];
        this.rate = (BigDecimal) in.readSerializable();
        this.trend = in.readString();
        this.delta = (BigDecimal) in.readSerializable();
        this.percent = in.readDouble();
    }

    /**
     * Android calls createFromParcel to rebuild an instance, and newArray to size arrays of them.
     */
    public static final Creator<StockExchangeLastPriceResult> CREATOR = new Creator<StockExchangeLastPriceResult>() {
        public StockExchangeLastPriceResult createFromParcel(Parcel source) {
            return new StockExchangeLastPriceResult(source);
        }

        public StockExchangeLastPriceResult[] newArray(int size) {
            return new StockExchangeLastPriceResult[size];
        }
    };
}
