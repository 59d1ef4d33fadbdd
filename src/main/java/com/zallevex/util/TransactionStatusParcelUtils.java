/*
 * Writes a nullable TransactionStatus to a Parcel as a presence byte and its ordinal, and reads it
 * back in the same order.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.TransactionStatus;

public class TransactionStatusParcelUtils {
    /**
     * Reads the flag byte, then the ordinal written by writeStatus; both sides must keep this
     * order.
     */
    public static TransactionStatus readStatus(Parcel in) {
        if (in.readByte() == 1) {
            // The ordinal indexes TransactionStatus.values(); e.g. ordinal 1 reads back as the
            // second constant.
            return TransactionStatus.values()[in.readInt()];
        }
        return null;
    }

    public static void writeStatus(Parcel dest, TransactionStatus value) {
        // Null writes only the flag byte, which reads back as null.
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        }
    }
}
