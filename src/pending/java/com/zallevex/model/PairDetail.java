/*
 * Detail of a currency pair from JSON: sell and buy currencies, ask, bid, last price and volume
 * with their currencies, trend, change, balance, fee, chart and order counts. writeToParcel and
 * the Parcel constructor handle the same fields in the same order, and currencies go through the
 * parcel as ordinals.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class PairDetail implements Parcelable {

	@JsonProperty("sell")
	public CurrencyType sellCurrency;
	@JsonProperty("buy")
	public CurrencyType buyCurrency;
	@JsonProperty("askCurrency")
	public CurrencyType askCurrency;
	@JsonProperty("ask")
	public BigDecimal askValue;
	@JsonProperty("bidCurrency")
	public CurrencyType bidCurrency;
	@JsonProperty("bid")
	public BigDecimal bidValue;
	@JsonProperty("lastpriceCurrency")
	public CurrencyType lastPriceCurrency;
	@JsonProperty("lastprice")
	public BigDecimal lastPriceValue;
	@JsonProperty("trend")
	public String trend;
	@JsonProperty("delta")
	public BigDecimal delta;
	@JsonProperty("percent")
	public BigDecimal percent;
	@JsonProperty("volumeCurrency")
	public CurrencyType volumeCurrency;
	@JsonProperty("volume")
	public BigDecimal volumeValue;
	@JsonProperty("balance")
	public PairBalance balance;
	@JsonProperty("fee")
	public String fee;
	@JsonProperty("graph")
	public Graph graph;

	@JsonProperty("buy_orders_count")
	public String buyOrdersCount;
	@JsonProperty("sell_orders_count")
	public String sellOrdersCount;
	@JsonProperty("active_orders")
	public String activeOrders;

	public PairDetail() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each currency is stored as its enum ordinal, or -1 for null, and readCurrency reverses
		// this. Ordinals tie the parcel to the order in which CurrencyType declares its constants.
		dest.writeInt(this.sellCurrency == null ? -1 : this.sellCurrency.ordinal());
		dest.writeInt(this.buyCurrency == null ? -1 : this.buyCurrency.ordinal());
		dest.writeInt(this.askCurrency == null ? -1 : this.askCurrency.ordinal());
		// BigDecimal values go through writeSerializable, so a null amount round-trips as null.
		dest.writeSerializable(this.askValue);
		dest.writeInt(this.bidCurrency == null ? -1 : this.bidCurrency.ordinal());
		dest.writeSerializable(this.bidValue);
		dest.writeInt(this.lastPriceCurrency == null ? -1 : this.lastPriceCurrency.ordinal());
		dest.writeSerializable(this.lastPriceValue);
		dest.writeString(this.trend);
		dest.writeSerializable(this.delta);
		dest.writeSerializable(this.percent);
		dest.writeInt(this.volumeCurrency == null ? -1 : this.volumeCurrency.ordinal());
		dest.writeSerializable(this.volumeValue);
		// balance is written as a Serializable and read back with a cast to PairBalance.
		dest.writeSerializable(this.balance);
		dest.writeString(this.fee);
		// graph is nested as a Parcelable and rebuilt through Graph's own Parcel constructor.
		dest.writeParcelable(this.graph, flags);
		dest.writeString(this.buyOrdersCount);
		dest.writeString(this.sellOrdersCount);
		dest.writeString(this.activeOrders);
	}

	/**
	 * Reads must mirror writeToParcel field for field; moving a single read shifts every later
	 * field onto the wrong data.
	 */
	protected PairDetail(Parcel in) {
		this.sellCurrency = readCurrency(in);
		this.buyCurrency = readCurrency(in);
		this.askCurrency = readCurrency(in);
		this.askValue = (BigDecimal) in.readSerializable();
		this.bidCurrency = readCurrency(in);
		this.bidValue = (BigDecimal) in.readSerializable();
		this.lastPriceCurrency = readCurrency(in);
		this.lastPriceValue = (BigDecimal) in.readSerializable();
		this.trend = in.readString();
		this.delta = (BigDecimal) in.readSerializable();
		this.percent = (BigDecimal) in.readSerializable();
		this.volumeCurrency = readCurrency(in);
		this.volumeValue = (BigDecimal) in.readSerializable();
		this.balance = (PairBalance) in.readSerializable();
		this.fee = in.readString();
		this.graph = in.readParcelable(Graph.class.getClassLoader());
		this.buyOrdersCount = in.readString();
		this.sellOrdersCount = in.readString();
		this.activeOrders = in.readString();
	}

	private static CurrencyType readCurrency(Parcel in) {
		// Example: a stored 2 gives CurrencyType.values()[2], and -1 gives null.
		int ordinal = in.readInt();
		return ordinal == -1 ? null : CurrencyType.values()[ordinal];
	}

	public static final Creator<PairDetail> CREATOR = new Creator<PairDetail>() {
		@Override
		public PairDetail createFromParcel(Parcel source) {
			return new PairDetail(source);
		}

		@Override
		public PairDetail[] newArray(int size) {
			return new PairDetail[size];
		}
	};
}
