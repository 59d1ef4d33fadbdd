/*
 * Writes a string to a Parcel behind a presence byte and reads it back; an empty string is written
 * as absent, so it reads back as null.
 */
package com.zallevex.util;

import android.os.Parcel;
import android.text.TextUtils;

public class NullableStringParcel {
    public static String readNullableString(Parcel in) {
        if (in.readByte() == 1) {
            return in.readString();
        }
        return null;
    }

    public static void writeNullableString(Parcel dest, String value) {
        if (TextUtils.isEmpty(value)) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(value);
        }
    }
}
