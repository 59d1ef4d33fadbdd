/*
 * Holds one market's ticker, which Jackson binds by JSON property name: currencies, prices, trend,
 * volume, balance, fee, graph and order counts. As a Parcelable it walks its 20 fields in one
 * fixed order: Currency as an ordinal, BigDecimal and SimpleTradeBalance as Serializable,
 * GraphData as a nested Parcelable. Adding or moving a field means changing writeToParcel and the
 * parcel constructor together.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class MarketTicker implements Parcelable {
    public static final Creator<MarketTicker> CREATOR = new Creator<MarketTicker>() {
        @Override
        public MarketTicker createFromParcel(Parcel in) {
            return new MarketTicker(in);
        }

        @Override
        public MarketTicker[] newArray(int size) {
            return new MarketTicker[size];
        }
    };

    @JsonProperty("sell")
    public Currency sellCurrency;

    @JsonProperty("buy")
    public Currency buyCurrency;

    @JsonProperty("askCurrency")
    public Currency askCurrency;

    @JsonProperty("ask")
    public BigDecimal askValue;

    @JsonProperty("bidCurrency")
    public Currency bidCurrency;

    @JsonProperty("bid")
    public BigDecimal bidValue;

    @JsonProperty("lastpriceCurrency")
    public Currency lastPriceCurrency;

    @JsonProperty("lastprice")
    public BigDecimal lastPriceValue;

    @JsonProperty("trend")
    public String trend;

    @JsonProperty("delta")
    public BigDecimal delta;

    @JsonProperty("percent")
    public BigDecimal percent;

    @JsonProperty("volumeCurrency")
    public Currency volumeCurrency;

    @JsonProperty("volume")
    public BigDecimal volumeValue;

    @JsonProperty("balance")
    public SimpleTradeBalance balance;

    @JsonProperty("fee")
    public String fee;

    @JsonProperty("graph")
    public GraphData graph;

    @JsonProperty("buy_orders_count")
    public String buyOrdersCount;

    @JsonProperty("sell_orders_count")
    public String sellOrdersCount;

    @JsonProperty("active_orders")
    public String activeOrders;

    /**
     * A primitive, so a missing "price_prec" key leaves it at 0, and it always parcels as a plain
     * int.
     */
    @JsonProperty("price_prec")
    public int pricePrecision;

    public MarketTicker() {

    }

    /**
     * Each read must match the type and position of its write below. For example, askValue is the
     * fourth item, so inserting a write before it would make this readSerializable hit the wrong
     * data.
     */
    protected MarketTicker(Parcel in) {
        // Each currency comes back by indexing Currency.values() with the stored ordinal.
        // Reordering or removing Currency constants therefore changes what an already-written
        // parcel decodes to.
        sellCurrency = Currency.values()[in.readInt()];
        buyCurrency = Currency.values()[in.readInt()];
        askCurrency = Currency.values()[in.readInt()];
        askValue = (BigDecimal) in.readSerializable();
        bidCurrency = Currency.values()[in.readInt()];
        bidValue = (BigDecimal) in.readSerializable();
        lastPriceCurrency = Currency.values()[in.readInt()];
        lastPriceValue = (BigDecimal) in.readSerializable();
        trend = in.readString();
        delta = (BigDecimal) in.readSerializable();
        percent = (BigDecimal) in.readSerializable();
        volumeCurrency = Currency.values()[in.readInt()];
        volumeValue = (BigDecimal) in.readSerializable();
        // The cast requires SimpleTradeBalance to be Serializable, which writeSerializable below
        // also requires.
        balance = (SimpleTradeBalance) in.readSerializable();
        fee = in.readString();
        // GraphData's class loader lets its CREATOR be found; a null graph written by
        // writeParcelable reads back as null.
        graph = in.readParcelable(GraphData.class.getClassLoader());
        buyOrdersCount = in.readString();
        sellOrdersCount = in.readString();
        activeOrders = in.readString();
        pricePrecision = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sellCurrency == null ? 0 : sellCurrency.ordinal());
        dest.writeInt(buyCurrency == null ? 0 : buyCurrency.ordinal());
        dest.writeInt(askCurrency == null ? 0 : askCurrency.ordinal());
        // BigDecimal is Serializable, so values keep their exact scale, and null values pass
        // through.
        dest.writeSerializable(askValue);
        dest.writeInt(bidCurrency == null ? 0 : bidCurrency.ordinal());
        dest.writeSerializable(bidValue);
        dest.writeInt(lastPriceCurrency == null ? 0 : lastPriceCurrency.ordinal());
        dest.writeSerializable(lastPriceValue);
        dest.writeString(trend);
        dest.writeSerializable(delta);
        dest.writeSerializable(percent);
        dest.writeInt(volumeCurrency == null ? 0 : volumeCurrency.ordinal());
        dest.writeSerializable(volumeValue);
        dest.writeSerializable(balance);
        dest.writeString(fee);
        dest.writeParcelable(graph, flags);
        dest.writeString(buyOrdersCount);
        dest.writeString(sellOrdersCount);
        dest.writeString(activeOrders);
        dest.writeInt(pricePrecision);
    }

}
