/*
 * Carries an ordered map from payment field names to PaymentField values through a Parcel, keeping
 * both its null-ness and its entry order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentFields implements Parcelable {
    public static final Creator<PaymentFields> CREATOR = new Creator<PaymentFields>() {
        @Override
        public PaymentFields createFromParcel(Parcel in) {
            return new PaymentFields(in);
        }

        @Override
        public PaymentFields[] newArray(int size) {
            return new PaymentFields[size];
        }
    };
    /**
     * May be null. The no-argument constructor leaves it null, and the map constructor and setter
     * store the caller's map itself, not a copy.
     */
    private Map<String, PaymentField> mFields;

    public PaymentFields() {

    }

    public PaymentFields(Map<String, PaymentField> fields) {
        mFields = fields;
    }

    protected PaymentFields(Parcel in) {
        // The leading int is -1 for a null map, otherwise the entry count. A null map comes back
        // null, while an empty one comes back as an empty LinkedHashMap.
        final int size = in.readInt();

        if (size == -1) {
            return;
        }

        // LinkedHashMap keeps entries in the order they were written, which is the source map's
        // iteration order.
        mFields = new LinkedHashMap<>();

        for (int i = 0; i < size; i++) {
            String key = in.readString();
            PaymentField field = in.readParcelable(PaymentField.class.getClassLoader());
            mFields.put(key, field);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mFields == null) {
            dest.writeInt(-1);
            return;
        }

        // Example: a map with keys a and b writes 2, then "a" and its field, then "b" and its
        // field.
        dest.writeInt(mFields.size());
        for (Map.Entry<String, PaymentField> entry : mFields.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), 0);
        }
    }

    public Map<String, PaymentField> getFields() {
        return mFields;
    }

    public void setFields(Map<String, PaymentField> fields) {
        mFields = fields;
    }
}
