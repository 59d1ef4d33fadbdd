package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zallevex.util.BigDecimalParcelUtils;

import java.math.BigDecimal;

/**
 * A sum in one currency. Both fields are mutable and either may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Amount implements Parcelable {

    @JsonProperty("currency")
    public Currency currency;

    @JsonProperty("amount")
    public BigDecimal amount;

    public Amount() {
    }

    public Amount(Currency currency, BigDecimal amount) {
        this.currency = currency;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null currency is written as -1, which the Parcel constructor reads back as null.
        dest.writeInt(this.currency == null ? -1 : this.currency.ordinal());
        BigDecimalParcelUtils.writeBigDecimal(dest, this.amount);
    }

    protected Amount(Parcel in) {
        int currencyOrdinal = in.readInt();
        this.currency = currencyOrdinal == -1 ? null : Currency.valueOf(currencyOrdinal);
        this.amount = BigDecimalParcelUtils.readBigDecimal(in);
    }

    public static final Creator<Amount> CREATOR = new Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel source) {
            return new Amount(source);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
}
