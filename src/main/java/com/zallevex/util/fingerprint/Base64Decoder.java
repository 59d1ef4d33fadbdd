/*
 * Decodes standard Base64 text to bytes through Android's Base64 class with DEFAULT flags.
 */
package com.zallevex.util.fingerprint;

import android.util.Base64;

public class Base64Decoder implements Decoder {
    @Override
    public byte[] decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}
