/*
 * Writes and reads a nullable ConfirmationMethod to a Parcel as a presence byte followed by its
 * ordinal, so the read and write methods must stay in the same order.
 */
package com.zallevex.util;

import android.os.Parcel;

import com.zallevex.model.ConfirmationMethod;

public class ConfirmationMethodParcelUtils {
  public static ConfirmationMethod readConfirmationMethod(Parcel in) {
    // The int passed to valueOf is the ordinal stored by writeConfirmationMethod.
    if (in.readByte() == (byte) 1) {
      // тип был записан
      return ConfirmationMethod.valueOf(in.readInt());
    } else {
      return null;
    }
  }

  public static void writeConfirmationMethod(Parcel dest, ConfirmationMethod type) {
    if (type == null) {
      dest.writeByte((byte) 0x0);
    } else {
      dest.writeByte((byte) 0x1);
      dest.writeInt(type.ordinal());
    }
  }
}
