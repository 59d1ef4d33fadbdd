/*
 * Describes one entry of the account history. It records when it happened and what kind it is, its
 * status, sender and receiver, and the debited and credited amounts with their currencies. It also
 * holds two fees, the exchange rate, protection data, a comment, the payment system, an optional
 * shop and repeat settings. Jackson binds fields by their own names, except those with explicit
 * keys such as payment_detail and date_to, and skips unknown keys; date and dateTo go through
 * UnixDateDeserializer. writeToParcel and the Parcel constructor stream every field in the same
 * fixed order, handing dates, amounts, currencies and status to helper classes and the shop to the
 * nested ShopInfo Parcelable.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.BigDecimalParcelUtils;
import com.zallevex.util.CurrencyParcelUtils;
import com.zallevex.util.ParcelDateUtils;
import com.zallevex.util.TransactionStatusParcelUtils;
import com.zallevex.util.UnixDateDeserializer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryItem implements Parcelable {
    public String id;
    @JsonDeserialize(using = UnixDateDeserializer.class)
    public Date date;
    public String type;
    public TransactionStatus status;
    public String paySystemIcon;
    @JsonProperty("payment_detail")
    public String paymentDetail;
    public Map<String, String> arPaymentDetail;
    public String from;
    public BigDecimal debitedAmount;
    public Currency debitedCurrency;
    public String to;
    public BigDecimal creditedAmount;
    public Currency creditedCurrency;
    public BigDecimal zallevexFee;
    public Currency zallevexFeeCurrency;
    public BigDecimal gateFee;
    public Currency gateFeeCurrency;
    public BigDecimal exchangeRate;
    public String protect;
    public String protectDay;
    public String comment;
    public String psId;
    @JsonProperty("isApi")
    public String isApi;
    public String paySystem;
    public ShopInfo shop;
    /**
     * repeat and isExchange are parceled as one byte each, 1 for true and 0 for false; any nonzero
     * byte reads back as true.
     */
    public boolean repeat;
    @JsonProperty("isExchange")
    public boolean isExchange;

    @JsonProperty("date_to")
    @JsonDeserialize(using = UnixDateDeserializer.class)
    public Date dateTo;
    public Map<String, String> arRepeatParams;
    public Map<String, String> props;

    public HistoryItem() {
    }

    /**
     * Assigns every field from its argument. Near the end, the parameter order (repeat, dateTo,
     * props, arRepeatParams, isExchange) differs from the field order, so callers must follow this
     * signature rather than the declarations.
     */
    public HistoryItem(String id, Date date, String type, TransactionStatus status, String paySystemIcon, String paymentDetail, Map<String, String> arPaymentDetail, String from, BigDecimal debitedAmount, Currency debitedCurrency, String to, BigDecimal creditedAmount, Currency creditedCurrency, BigDecimal zallevexFee, Currency zallevexFeeCurrency, BigDecimal gateFee, Currency gateFeeCurrency, BigDecimal exchangeRate, String protect, String protectDay, String comment, String psId, String isApi, String paySystem, ShopInfo shop, boolean repeat, Date dateTo, Map<String, String> props, Map<String, String> arRepeatParams, boolean isExchange) {
        this.id = id;
        this.date = date;
        this.type = type;
        this.status = status;
        this.paySystemIcon = paySystemIcon;
        this.paymentDetail = paymentDetail;
        this.arPaymentDetail = arPaymentDetail;
        this.from = from;
        this.debitedAmount = debitedAmount;
        this.debitedCurrency = debitedCurrency;
        this.to = to;
        this.creditedAmount = creditedAmount;
        this.creditedCurrency = creditedCurrency;
        this.zallevexFee = zallevexFee;
        this.zallevexFeeCurrency = zallevexFeeCurrency;
        this.gateFee = gateFee;
        this.gateFeeCurrency = gateFeeCurrency;
        this.exchangeRate = exchangeRate;
        this.protect = protect;
        this.protectDay = protectDay;
        this.comment = comment;
        this.psId = psId;
        this.isApi = isApi;
        this.paySystem = paySystem;
        this.shop = shop;
        this.repeat = repeat;
        this.dateTo = dateTo;
        this.props = props;
        this.arRepeatParams = arRepeatParams;
        this.isExchange = isExchange;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout. It starts with id, date, type and status and
     * the leading strings, then writes each amount followed by its currency. It ends with the
     * remaining strings, shop, repeat, dateTo, props, arRepeatParams and, last, isExchange. The
     * Parcel constructor reads the same sequence, so a field added or moved here must move there
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        ParcelDateUtils.writeDate(dest, this.date);
        dest.writeString(this.type);
        TransactionStatusParcelUtils.writeStatus(dest, this.status);
        dest.writeString(this.paySystemIcon);
        dest.writeString(this.paymentDetail);
        dest.writeMap(this.arPaymentDetail);
        dest.writeString(this.from);
        // Each amount and its currency go through BigDecimalParcelUtils and CurrencyParcelUtils as
        // a pair, and the constructor reads them back as the same pair.
        BigDecimalParcelUtils.writeBigDecimal(dest, this.debitedAmount);
        CurrencyParcelUtils.writeCurrency(dest, this.debitedCurrency);
        dest.writeString(this.to);
        BigDecimalParcelUtils.writeBigDecimal(dest, this.creditedAmount);
        CurrencyParcelUtils.writeCurrency(dest, this.creditedCurrency);
        BigDecimalParcelUtils.writeBigDecimal(dest, this.zallevexFee);
        CurrencyParcelUtils.writeCurrency(dest, this.zallevexFeeCurrency);
        BigDecimalParcelUtils.writeBigDecimal(dest, this.gateFee);
        CurrencyParcelUtils.writeCurrency(dest, this.gateFeeCurrency);
        BigDecimalParcelUtils.writeBigDecimal(dest, this.exchangeRate);
        dest.writeString(this.protect);
        dest.writeString(this.protectDay);
        dest.writeString(this.comment);
        dest.writeString(this.psId);
        dest.writeString(this.isApi);
        dest.writeString(this.paySystem);
        // writeParcelable records the shop's class before its data, so readParcelable can rebuild
        // it with the ShopInfo class loader below.
        dest.writeParcelable(this.shop, flags);
        dest.writeByte(this.repeat ? (byte) 1 : (byte) 0);
        ParcelDateUtils.writeDate(dest, this.dateTo);
        dest.writeMap(this.props);
        dest.writeMap(this.arRepeatParams);
        dest.writeByte(this.isExchange ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step by step; a mismatch in count or order shifts every later read.
     */
    protected HistoryItem(Parcel in) {
        this.id = in.readString();
        this.date = ParcelDateUtils.readDate(in);
        this.type = in.readString();
        this.status = TransactionStatusParcelUtils.readStatus(in);
        this.paySystemIcon = in.readString();
        this.paymentDetail = in.readString();
        // A fresh HashMap is made before each readMap because readMap fills an existing map, which
        // also leaves the rebuilt item with non-null maps, empty when nothing was written into
        // them.
        this.arPaymentDetail = new HashMap<String, String>();
        in.readMap(this.arPaymentDetail, String.class.getClassLoader());
        this.from = in.readString();
        this.debitedAmount = BigDecimalParcelUtils.readBigDecimal(in);
        this.debitedCurrency = CurrencyParcelUtils.readCurrency(in);
        this.to = in.readString();
        this.creditedAmount = BigDecimalParcelUtils.readBigDecimal(in);
        this.creditedCurrency = CurrencyParcelUtils.readCurrency(in);
        this.zallevexFee = BigDecimalParcelUtils.readBigDecimal(in);
        this.zallevexFeeCurrency = CurrencyParcelUtils.readCurrency(in);
        this.gateFee = BigDecimalParcelUtils.readBigDecimal(in);
        this.gateFeeCurrency = CurrencyParcelUtils.readCurrency(in);
        this.exchangeRate = BigDecimalParcelUtils.readBigDecimal(in);
        this.protect = in.readString();
        this.protectDay = in.readString();
        this.comment = in.readString();
        this.psId = in.readString();
        this.isApi = in.readString();
        this.paySystem = in.readString();
        // Passing ShopInfo's class loader lets the Parcel resolve the nested class; readParcelable
        // yields null when null was written.
        this.shop = in.readParcelable(ShopInfo.class.getClassLoader());
        this.repeat = in.readByte() != 0;
        this.dateTo = ParcelDateUtils.readDate(in);
        this.props = new HashMap<String, String>();
        in.readMap(this.props, String.class.getClassLoader());
        this.arRepeatParams = new HashMap<String, String>();
        in.readMap(this.arRepeatParams, String.class.getClassLoader());
        this.isExchange = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild items from a Parcel, and newArray to size arrays of them.
     */
    public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
        @Override
        public HistoryItem createFromParcel(Parcel p) {
            return new HistoryItem(p);
        }

        @Override
        public HistoryItem[] newArray(int size) {
            return new HistoryItem[size];
        }
    };

    /**
     * Holds the shop side of a payment (id, domain, order id and description), bound by field name
     * from JSON and parceled as four strings in declaration order.
     */
    public static class ShopInfo implements Parcelable {

        public String id;
        public String domain;
        public String orderid;
        public String description;

        public ShopInfo() {
        }

        public ShopInfo(String id, String domain, String orderid, String description) {
            this.id = id;
            this.domain = domain;
            this.orderid = orderid;
            this.description = description;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.domain);
            dest.writeString(this.orderid);
            dest.writeString(this.description);
        }

        /**
         * Reads the four strings back in the order writeToParcel wrote them.
         */
        protected ShopInfo(Parcel in) {
            this.id = in.readString();
            this.domain = in.readString();
            this.orderid = in.readString();
            this.description = in.readString();
        }

        public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
            @Override
            public ShopInfo createFromParcel(Parcel p) {
                return new ShopInfo(p);
            }

            @Override
            public ShopInfo[] newArray(int size) {
                return new ShopInfo[size];
            }
        };
    }

}
