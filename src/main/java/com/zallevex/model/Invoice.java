/*
 * Holds a merchant invoice: shop, order id, amount, currency, description and a sign, plus
 * payment_receiver and payment_description. Jackson binds each field by its own name and skips
 * unknown keys. As a Parcelable, its write and read steps run in the same order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zallevex.util.BigDecimalParcelUtils;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Invoice implements Parcelable {

    public String shop;
    public String orderId;
    public BigDecimal amount;
    public Currency currency;
    public String description;
    public String sign;

    /**
     * These two keep snake_case names, which Jackson uses unchanged as the JSON keys.
     */
    public String payment_receiver;
    public String payment_description;

    public Invoice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout puts payment_receiver and payment_description first, ahead of the
        // fields declared above them, and the Parcel constructor follows the same order.
        dest.writeString(this.payment_receiver);
        dest.writeString(this.payment_description);
        dest.writeString(this.shop);
        dest.writeString(this.orderId);
        BigDecimalParcelUtils.writeBigDecimal(dest, this.amount);
        // The currency is written as its ordinal, so it must be set before parceling, and it comes
        // back through Currency.valueOf(int).
        dest.writeInt(this.currency.ordinal());
        dest.writeString(this.description);
        dest.writeString(this.sign);
    }

    public Invoice(String shop, String orderId, BigDecimal amount, Currency currency, String description, String sign, String payment_receiver, String payment_description) {
        this.payment_receiver = payment_receiver;
        this.payment_description = payment_description;
        this.shop = shop;
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.sign = sign;
    }

    protected Invoice(Parcel in) {
        this.payment_receiver = in.readString();
        this.payment_description = in.readString();
        this.shop = in.readString();
        this.orderId = in.readString();
        this.amount = BigDecimalParcelUtils.readBigDecimal(in);
        this.currency = Currency.valueOf(in.readInt());
        this.description = in.readString();
        this.sign = in.readString();
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel p) {
            return new Invoice(p);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

}
