package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zallevex.util.ParcelableStringMap;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionSide implements Parcelable {

    public final static int TYPE_BALANCE = 0;
    public final static int TYPE_MASTERCARD = 1;
    public final static int TYPE_EXTERNAL = 2;

    public int type;

    public String id;

    public String name;

    public String accountNumber;

    public String imageUrl;

    public Amount amount;

    public Map<String, PaymentField> fields;

    public Map<String, String> params;

    public TransactionSide() {
    }

    /**
     * Sets type, id and name for the default balance side. The id literal must match the one that
     * isDefaultPaymentSystem compares against.
     */
    public void addDefaultTransactionSideData() {
        type = TYPE_BALANCE;
        id = "1136053";
        name = "Zallevex";
    }

    /**
     * Joins the param values with ", " in the map's iteration order; for example, values "a" and
     * "b" give "a, b". A null params map gives an empty string.
     */
    public String getDescription() {
        if (params != null) {
            return TextUtils.join(", ", params.values());
        }
        return "";
    }

    /**
     * Requires amount and its currency to be non-null, and shows BTC-similar currencies with the
     * BTC display string. A null name returns just the currency text. For DAA, a name without the
     * literal checked here returns the full crypto name. Otherwise the regex turns every dot
     * except a trailing one into a line break, so "Pay.Card" gives "Pay\nCard\n" followed by the
     * currency.
     */
    public String getShort2LineDescription() {
        String currency = this.amount.currency.isBTCSimilar() ? Currency.BTC.getDisplayString() : this.amount.currency.getDisplayString();
        if (this.name == null) {
            return currency;
        } else if (this.amount.currency == Currency.DAA && !this.name.contains("Zallevex")) {
            return this.amount.currency.getCryptoFullName();
        }
        String name = this.name.replaceAll("[.](?!$)", "\n");
        return name + "\n" + currency;
    }

    /**
     * Compares against the same literal that addDefaultTransactionSideData assigns; a null id
     * gives false.
     */
    public boolean isDefaultPaymentSystem() {
        if (id != null) {
            return this.id.equals("1136053");
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.accountNumber);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.amount, flags);
        dest.writeParcelable(new PaymentFields(this.fields), flags);
        dest.writeParcelable(new ParcelableStringMap(this.params), flags);
    }

    protected TransactionSide(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.accountNumber = in.readString();
        this.imageUrl = in.readString();
        this.amount = in.readParcelable(Amount.class.getClassLoader());
        PaymentFields paymentFields = in.readParcelable(PaymentFields.class.getClassLoader());
        this.fields = paymentFields.getFields();
        ParcelableStringMap stringMap = in.readParcelable(ParcelableStringMap.class.getClassLoader());
        this.params = stringMap.getMap();
    }

    public static final Creator<TransactionSide> CREATOR = new Creator<TransactionSide>() {
        @Override
        public TransactionSide createFromParcel(Parcel source) {
            return new TransactionSide(source);
        }

        @Override
        public TransactionSide[] newArray(int size) {
            return new TransactionSide[size];
        }
    };
}
