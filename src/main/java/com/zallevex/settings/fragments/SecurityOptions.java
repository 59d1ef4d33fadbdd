/*
 * Carries a set of security settings as a Parcelable: IP authentication, confirmation method, code
 * sending method, payment notification, an amount and two flags. Each model-typed field is written
 * and read by its own helper class, in one fixed order.
 */
package com.zallevex.settings.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.model.AuthSecurityIp;
import com.zallevex.model.ConfirmationMethod;
import com.zallevex.model.NotifyInPayment;
import com.zallevex.model.SendingCodeMethod;
import com.zallevex.util.AuthSecurityIpParcel;
import com.zallevex.util.BigDecimalParcelUtils;
import com.zallevex.util.ConfirmationMethodParcelUtils;
import com.zallevex.util.NotifyInPaymentParcel;
import com.zallevex.util.SendingCodeMethodParcel;

import java.math.BigDecimal;

/**
 * Parcelable bundle of security settings. A new instance starts with amount 0, password restore
 * disabled and the master key off.
 */
public class SecurityOptions implements Parcelable {
	public AuthSecurityIp authSecurityIp;
	public ConfirmationMethod confirmationMethod;
	public SendingCodeMethod sendingCodeMethod;
	public NotifyInPayment notifyInPayment;
	public BigDecimal amount = new BigDecimal(0);
	public boolean restoreDisabled = true;
	public boolean masterKeyEnabled = false;

	public SecurityOptions() {
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in the same order the Parcel constructor reads them. Adding or reordering
	 * a field means changing both places.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		AuthSecurityIpParcel.writeAuthSecurityIp(dest, this.authSecurityIp);
		ConfirmationMethodParcelUtils.writeConfirmationMethod(dest,
				this.confirmationMethod);
		SendingCodeMethodParcel.writeSendingCodeMethod(dest, this.sendingCodeMethod);
		NotifyInPaymentParcel.writeNotifyInPayment(dest, notifyInPayment);
		// The amount goes through BigDecimalParcelUtils, since Parcel has no BigDecimal method of
		// its own.
		BigDecimalParcelUtils.writeBigDecimal(dest, this.amount);
		// Flags are stored as byte 1 or 0 and read back as true for any non-zero byte.
		dest.writeByte((byte) (this.restoreDisabled ? 1 : 0));
		dest.writeByte((byte) (this.masterKeyEnabled ? 1 : 0));
	}

	protected SecurityOptions(Parcel in) {
		this.authSecurityIp = AuthSecurityIpParcel.readAuthSecurityIp(in);
		this.confirmationMethod = ConfirmationMethodParcelUtils
				.readConfirmationMethod(in);
		this.sendingCodeMethod = SendingCodeMethodParcel.readSendingCodeMethod(in);
		this.notifyInPayment = NotifyInPaymentParcel.readNotifyInPayment(in);
		this.amount = BigDecimalParcelUtils.readBigDecimal(in);
		this.restoreDisabled = in.readByte() != 0;
		this.masterKeyEnabled = in.readByte() != 0;
	}

	/**
	 * Lets Android rebuild instances from a Parcel, using the protected constructor.
	 */
	public static final Parcelable.Creator<SecurityOptions> CREATOR
			= new Parcelable.Creator<SecurityOptions>() {
		public SecurityOptions createFromParcel(Parcel source) {
			return new SecurityOptions(source);
		}

		public SecurityOptions[] newArray(int size) {
			return new SecurityOptions[size];
		}
	};
}
