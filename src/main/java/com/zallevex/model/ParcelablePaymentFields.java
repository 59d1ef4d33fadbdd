/*
 * Carries a map of payment fields keyed by string through a Parcel. It writes the entry count,
 * then each key and field in turn, and reading rebuilds the map in that order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Оболочка для передачи данных через Parcelable
 */
public class ParcelablePaymentFields implements Parcelable {
	private Map<String, PaymentField> mFields;

	public ParcelablePaymentFields() {
	}

	public Map<String, PaymentField> getFields() {
		return mFields;
	}

	public void setFields(Map<String, PaymentField> fields) {
		this.mFields = fields;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (mFields == null) {
			// -1 marks a null map, separate from 0 for an empty map, so null and empty survive the
			// round trip as different values.
			dest.writeInt(-1);
			return;
		}
		dest.writeInt(mFields.size());
		for (Map.Entry<String, PaymentField> entry : mFields.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeParcelable(entry.getValue(), 0);
		}
	}

	public ParcelablePaymentFields(Map<String, PaymentField> mFields) {
		this.mFields = mFields;
	}

	protected ParcelablePaymentFields(Parcel in) {
		int mFieldsSize = in.readInt();
		if (mFieldsSize == -1) {
			return;
		}
		// LinkedHashMap keeps entries in parcel order, which is the iteration order of the map
		// that was written.
		this.mFields = new LinkedHashMap<String, PaymentField>();
		for (int i = 0; i < mFieldsSize; i++) {
			String key = in.readString();
			PaymentField value = in.readParcelable(PaymentField.class.getClassLoader());
			this.mFields.put(key, value);
		}
	}

	public static final Parcelable.Creator<ParcelablePaymentFields> CREATOR = new Parcelable.Creator<ParcelablePaymentFields>() {
		@Override
		public ParcelablePaymentFields createFromParcel(Parcel source) {
			return new ParcelablePaymentFields(source);
		}

		@Override
		public ParcelablePaymentFields[] newArray(int size) {
			return new ParcelablePaymentFields[size];
		}
	};
}
