package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.util.ValidationUtils;

/**
 * Stored credentials of one account. The account is identified by login or email, with the other
 * field possibly null.
 */
public class Account implements Parcelable{

	public Long id;

	public String login;

	public String email;

	public String password;

	public String pin;

	public String securityCode;

	public int invalidPinTriesCount;

	public Account() {
	}

	public Account(Long id, String login, String email, String password, String pin, String securityCode, int invalidPinTriesCount) {
		this.id = id;
		this.login = login;
		this.email = email;
		this.password = password;
		this.pin = pin;
		this.securityCode = securityCode;
		this.invalidPinTriesCount = invalidPinTriesCount;
	}

	/**
	 * Exactly one of email or login is set, depending on whether ValidationUtils accepts the value
	 * as an email.
	 */
	public Account(String loginOrEmail) {
		if (ValidationUtils.isValidEmail(loginOrEmail)) {
			this.email = loginOrEmail;
		} else {
			this.login = loginOrEmail;
		}
	}

	public String getEmail() {
		return email;
	}

	public Long getId() {
		return id;
	}

	public int getInvalidPinTriesCount() {
		return invalidPinTriesCount;
	}

	public String getLogin() {
		return login;
	}

	public String getLoginOrEmail() {
        // Login takes precedence. The email is returned only when the login is null.
        return login == null ? email : login;
	}

	public String getPassword() {
		return password;
	}

	public String getPin() {
		return pin;
	}

	public String getSecurityCode() {
		return securityCode;
	}

	/**
	 * Clears the password, PIN and failed-PIN counter. The security code is kept and has its own
	 * reset.
	 */
	public void resetAuth() {
		password = null;
		pin = null;
		invalidPinTriesCount = 0;
	}

	public void resetSecurityCode() {
		securityCode = null;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInvalidPinTriesCount(int pinTriesCount) {
		this.invalidPinTriesCount = pinTriesCount;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A flag byte comes before id so that null survives the round trip: 0 means absent, 1
		// means a long follows.
		if (id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(this.id);
		}
		dest.writeString(this.login);
		dest.writeString(this.email);
		dest.writeString(this.password);
		dest.writeString(this.pin);
		dest.writeString(this.securityCode);
		dest.writeInt(this.invalidPinTriesCount);
	}

	protected Account(Parcel in) {
		// Fields are read in exactly the order writeToParcel wrote them.
		if (in.readByte() != 0) {
			this.id = in.readLong();
		}
		this.login = in.readString();
		this.email = in.readString();
		this.password = in.readString();
		this.pin = in.readString();
		this.securityCode = in.readString();
		this.invalidPinTriesCount = in.readInt();
	}

	public static final Creator<Account> CREATOR = new Creator<Account>() {
		@Override
		public Account createFromParcel(Parcel source) {
			return new Account(source);
		}

		@Override
		public Account[] newArray(int size) {
			return new Account[size];
		}
	};
}
