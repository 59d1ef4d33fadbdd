/*
 * Single-method callback interface that delivers one int result.
 */
package com.zallevex.util;

public interface IntCallback {
    void onResult(int result);
}
