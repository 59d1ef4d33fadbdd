/*
 * Stores an optional NotifyInPayment in a Parcel as a presence byte plus its ordinal; reading
 * hands that int to NotifyInPayment.valueOf, or returns null when the byte is not 1.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.NotifyInPayment;

public class NotifyInPaymentParcel {
    public static NotifyInPayment readNotifyInPayment(Parcel in) {
        if (in.readByte() == 1) {
            return NotifyInPayment.valueOf(in.readInt());
        }
        return null;
    }

    public static void writeNotifyInPayment(Parcel dest, NotifyInPayment value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        }
    }
}
