/*
 * Stores an optional SendingCodeMethod in a Parcel as a presence byte followed by its ordinal;
 * reading passes that int to SendingCodeMethod.valueOf, or yields null unless the byte is 1.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.SendingCodeMethod;

public class SendingCodeMethodParcel {
    public static SendingCodeMethod readSendingCodeMethod(Parcel in) {
        if (in.readByte() == 1) {
            return SendingCodeMethod.valueOf(in.readInt());
        }
        return null;
    }

    public static void writeSendingCodeMethod(Parcel dest, SendingCodeMethod value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        }
    }
}
