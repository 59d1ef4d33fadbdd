/*
 * Writes an optional AuthSecurityIp to a Parcel as a presence byte followed by its ordinal, and
 * reads it back, giving null when the byte read is not 1.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.AuthSecurityIp;

public class AuthSecurityIpParcel {
    public static AuthSecurityIp readAuthSecurityIp(Parcel in) {
        if (in.readByte() == 1) {
            return AuthSecurityIp.valueOf(in.readInt());
        }
        return null;
    }

    public static void writeAuthSecurityIp(Parcel dest, AuthSecurityIp value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        }
    }
}
