/*
 * Describes one payment input field: type, name, a validation pattern taken from reg_expr, an
 * example and a prefix. It is filled by Jackson or by the five-argument constructor. It travels
 * between Android components as a Parcelable, writing and reading its five strings in one fixed
 * order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentField implements Parcelable {

    public String type;
    public String name;
    /**
     * Stored as the raw string from the reg_expr key; it is not compiled or checked here.
     */
    @JsonProperty("reg_expr")
    public String regex;
    public String example;
    public String prefix;

    public PaymentField() {

    }

    public PaymentField(String type, String name, String regex, String example, String prefix) {
        this.type = type;
        this.name = name;
        this.regex = regex;
        this.example = example;
        this.prefix = prefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings in this exact order, so a new field must be
        // added at the same position on both sides.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.regex);
        dest.writeString(this.example);
        dest.writeString(this.prefix);
    }

    protected PaymentField(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.regex = in.readString();
        this.example = in.readString();
        this.prefix = in.readString();
    }

    public static final Parcelable.Creator<PaymentField> CREATOR = new Parcelable.Creator<PaymentField>() {
        @Override
        public PaymentField createFromParcel(Parcel source) {
            return new PaymentField(source);
        }

        @Override
        public PaymentField[] newArray(int size) {
            return new PaymentField[size];
        }
    };
}
