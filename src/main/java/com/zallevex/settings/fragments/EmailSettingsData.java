/*
 * A Parcelable holder for an e-mail step's phone, e-mail, code, verified flag and type, with no
 * logic of its own.
 */
package com.zallevex.settings.fragments;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailSettingsData implements Parcelable {
	public String phone;
	public String email;
	public String code;
	public boolean verified;
	public String type;

	public EmailSettingsData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor, or fields will be
		// read into the wrong slots.
		dest.writeString(this.phone);
		dest.writeString(this.email);
		dest.writeString(this.code);
		// The boolean is stored as byte 1 or 0. Any non-zero byte reads back as true.
		dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
		dest.writeString(this.type);
	}

	protected EmailSettingsData(Parcel in) {
		this.phone = in.readString();
		this.email = in.readString();
		this.code = in.readString();
		this.verified = in.readByte() != 0;
		this.type = in.readString();
	}

	public static final Parcelable.Creator<EmailSettingsData> CREATOR
			= new Parcelable.Creator<EmailSettingsData>() {
		public EmailSettingsData createFromParcel(Parcel source) {
			return new EmailSettingsData(source);
		}

		public EmailSettingsData[] newArray(int size) {
			return new EmailSettingsData[size];
		}
	};
}
