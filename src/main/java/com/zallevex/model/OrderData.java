/*
 * Carries a transaction id, a transaction timestamp and a current order id. Jackson fills them
 * from the m_-prefixed JSON keys, and Android can pass the object between components as a
 * Parcelable. The Parcel constructor and CREATOR rebuild it by reading the three strings in the
 * same order that writeToParcel writes them.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in incoming JSON are skipped, and null fields are left out when the object is
 * written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class OrderData implements Parcelable {

    @JsonProperty("m_historyid")
    public String transactionId;
    @JsonProperty("m_historytm")
    public String transactionTimestamp;
    @JsonProperty("m_curorderid")
    public String currentOrderId;

    public OrderData() {
    }

    public OrderData(String transactionId, String transactionTimestamp, String currentOrderId) {
        this.transactionId = transactionId;
        this.transactionTimestamp = transactionTimestamp;
        this.currentOrderId = currentOrderId;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors, only plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so the Parcel constructor must read
        // them in exactly this order.
        dest.writeString(this.transactionId);
        dest.writeString(this.transactionTimestamp);
        dest.writeString(this.currentOrderId);
    }

    protected OrderData(Parcel in) {
        this.transactionId = in.readString();
        this.transactionTimestamp = in.readString();
        this.currentOrderId = in.readString();
    }

    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel source) {
            return new OrderData(source);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
