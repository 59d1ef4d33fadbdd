/*
 * Holds the fields of a secret-word recovery request, each mapped to its JSON key, and parcels
 * them so the object can move between Android components. writeToParcel writes nine string fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. The three
 * captcha fields are not written, so a copy rebuilt from a Parcel has them null.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoverSecretWordRequest implements Parcelable {
    @JsonProperty("captcha_sid")
    public String captchaSessionId;
    @JsonProperty("captcha")
    public String captchaCode;
    @JsonProperty("g-recaptcha-response")
    public String reCaptchaCode;
    @JsonProperty("login")
    public String accountNumber;
    /**
     * email and phone use their own field names as JSON keys.
     */
    public String email;
    @JsonProperty("fio")
    public String name;
    public String phone;
    @JsonProperty("date_reg")
    public String registrationDate;
    @JsonProperty("date_auth")
    public String lastAuthorizationDate;
    @JsonProperty("ip")
    public String countryAndIp;
    @JsonProperty("operations")
    public String balanceAndRecentTransactions;
    @JsonProperty("push_code")
    public String pushCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor exactly: every field is a plain string, so a
        // swap would quietly exchange values instead of failing.
        dest.writeString(this.accountNumber);
        dest.writeString(this.email);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.registrationDate);
        dest.writeString(this.lastAuthorizationDate);
        dest.writeString(this.countryAndIp);
        dest.writeString(this.balanceAndRecentTransactions);
        dest.writeString(this.pushCode);
    }

    public RecoverSecretWordRequest() {
    }

    /**
     * Reads the same nine strings in write order; any of them may be null.
     */
    protected RecoverSecretWordRequest(Parcel in) {
        this.accountNumber = in.readString();
        this.email = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.registrationDate = in.readString();
        this.lastAuthorizationDate = in.readString();
        this.countryAndIp = in.readString();
        this.balanceAndRecentTransactions = in.readString();
        this.pushCode = in.readString();
    }

    /**
     * Android uses this creator to rebuild the request from a Parcel.
     */
    public static final Parcelable.Creator<RecoverSecretWordRequest> CREATOR = new Parcelable.Creator<RecoverSecretWordRequest>() {
        public RecoverSecretWordRequest createFromParcel(Parcel source) {
            return new RecoverSecretWordRequest(source);
        }

        public RecoverSecretWordRequest[] newArray(int size) {
            return new RecoverSecretWordRequest[size];
        }
    };
}
