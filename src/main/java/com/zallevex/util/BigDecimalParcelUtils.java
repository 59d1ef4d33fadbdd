/*
 * Writes a nullable BigDecimal to a Parcel as a presence byte followed by its toString text, and
 * reads both back in the same order.
 */
package com.zallevex.util;

import android.os.Parcel;

import java.math.BigDecimal;

public class BigDecimalParcelUtils {

    public static BigDecimal readBigDecimal(Parcel in) {
        // Any flag other than 1 reads as null, and then no string is consumed.
        boolean hasNo = in.readByte() != 1;
        return hasNo ? null : new BigDecimal(in.readString());
    }

    public static void writeBigDecimal(Parcel dest, BigDecimal value) {
        if (value == null) {
            dest.writeByte((byte) 0);

        } else {
            dest.writeByte((byte) 1);
            dest.writeString(value.toString());
        }
    }
}
