/*
 * Parcelable bundle of security settings: a security code, login info, two-factor settings, device
 * info, an amount and two flags. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order. Each model object goes through its own Parcels helper and each flag is packed as a
 * single byte, so the two methods must change together.
 */
package com.zallevex.settings.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.model.DeviceInfo;
import com.zallevex.model.LoginInfo;
import com.zallevex.model.SecurityCode;
import com.zallevex.model.TwoFactorSettings;
import com.zallevex.util.DecimalParcels;
import com.zallevex.util.DeviceInfoParcels;
import com.zallevex.util.LoginInfoParcels;
import com.zallevex.util.SecurityCodeParcels;
import com.zallevex.util.TwoFactorParcels;

import java.math.BigDecimal;

public class SecuritySettings implements Parcelable {
    public SecurityCode pin;
    public LoginInfo question;
    public TwoFactorSettings twoFactor;
    public DeviceInfo device;
    /**
     * Defaults for an object built with the no-argument constructor: amount zero, auto-lock on,
     * password not required. The Parcel constructor overwrites all three.
     */
    public BigDecimal amount = new BigDecimal(0);
    public boolean autoLockEnabled = true;
    public boolean passwordRequired = false;

    public SecuritySettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SecurityCodeParcels.write(dest, pin);
        LoginInfoParcels.write(dest, question);
        TwoFactorParcels.write(dest, twoFactor);
        DeviceInfoParcels.write(dest, device);
        DecimalParcels.write(dest, amount);
        dest.writeByte(this.autoLockEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.passwordRequired ? (byte) 1 : (byte) 0);
    }

    protected SecuritySettings(Parcel in) {
        this.pin = SecurityCodeParcels.read(in);
        this.question = LoginInfoParcels.read(in);
        this.twoFactor = TwoFactorParcels.read(in);
        this.device = DeviceInfoParcels.read(in);
        this.amount = DecimalParcels.read(in);
        this.autoLockEnabled = in.readByte() != 0;
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips to
        // the same flag values.
        this.passwordRequired = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SecuritySettings> CREATOR = new Parcelable.Creator<SecuritySettings>() {
        @Override
        public SecuritySettings createFromParcel(Parcel source) {
            return new SecuritySettings(source);
        }

        @Override
        public SecuritySettings[] newArray(int size) {
            return new SecuritySettings[size];
        }
    };
}
