/*
 * Writes a nullable TransactionType to a Parcel as a presence byte and its ordinal, and reads it
 * back in the same order.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.TransactionType;

public class ParcelTypeUtils {
    /**
     * Reads the flag byte, then the ordinal written by write; both sides must keep this order.
     */
    public static TransactionType read(Parcel in) {
        if (in.readByte() == 1) {
            // The ordinal indexes TransactionType.values(), so writer and reader must see the same
            // order of constants.
            return TransactionType.values()[in.readInt()];
        }
        return null;
    }

    public static void write(Parcel dest, TransactionType value) {
        // Null writes only the flag byte, which reads back as null.
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        }
    }
}
