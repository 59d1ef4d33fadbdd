/*
 * Turns an encoded string into raw bytes, and Base64Decoder is one implementation.
 */
package com.zallevex.util.fingerprint;

public interface Decoder {
    byte[] decode(String input);
}
