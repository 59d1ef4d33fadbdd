/*
 * Carries a payment system's display name and logo URL, which Jackson reads from the "NAME" and
 * "URL" keys, and parcels them as two strings.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentSystemInfo implements Parcelable {
    @JsonProperty("NAME")
    public String name;
    @JsonProperty("URL")
    public String logoUrl;

    public static final Parcelable.Creator<PaymentSystemInfo> CREATOR = new Parcelable.Creator<PaymentSystemInfo>() {
        public PaymentSystemInfo createFromParcel(Parcel source) {
            return new PaymentSystemInfo(source);
        }

        public PaymentSystemInfo[] newArray(int size) {
            return new PaymentSystemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, name first and then logoUrl; either may be
        // null.
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
    }

    /**
     * Empty constructor for Jackson.
     */
    public PaymentSystemInfo()
    {
    }

    /**
     * Builds an instance directly, without JSON or a Parcel.
     */
    public PaymentSystemInfo(String name, String logoUrl)
    {
        this.name = name;
        this.logoUrl = logoUrl;
    }

    protected PaymentSystemInfo(Parcel in) {
        this.name = in.readString();
        this.logoUrl = in.readString();
    }
}
