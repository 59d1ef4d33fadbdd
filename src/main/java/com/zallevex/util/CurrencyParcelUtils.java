/*
 * Writes a nullable Currency to a Parcel as a presence byte followed by its ordinal, and reads it
 * back in the same order.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.Currency;

public class CurrencyParcelUtils {
    /**
     * Reads the flag byte, then the ordinal written by writeCurrency; Currency.valueOf(int) takes
     * the ordinal, not the value.
     */
    public static Currency readCurrency(Parcel in) {
        if (in.readByte() == 1) {
            return Currency.valueOf(in.readInt());
        }
        return null;
    }

    public static void writeCurrency(Parcel dest, Currency value) {
        // Null writes only the flag byte, which reads back as null.
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Example: the third Currency constant is written as byte 1, then int 2.
            dest.writeInt(value.ordinal());
        }
    }
}
