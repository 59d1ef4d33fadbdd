/*
 * Writes a nullable Date to a Parcel as a presence byte followed by its milliseconds, and reads it
 * back. read and write only forward to readDate and writeDate.
 */
package com.zallevex.util;

import android.os.Parcel;

import java.util.Date;

public class ParcelDateUtils {
    /**
     * Reads the flag byte, then the milliseconds written by writeDate; both sides must keep this
     * order.
     */
    public static Date readDate(Parcel in) {
        if (in.readByte() == 1) {
            return new Date(in.readLong());
        }
        return null;
    }

    public static void writeDate(Parcel dest, Date value) {
        // Null writes only the flag byte, which reads back as null.
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Example: the epoch date goes out as byte 1 then long 0, which differs from null's
            // lone 0 byte.
            dest.writeLong(value.getTime());
        }
    }

    public static Date read(Parcel in) {
        return readDate(in);
    }

    public static void write(Parcel dest, Date value) {
        writeDate(dest, value);
    }
}
