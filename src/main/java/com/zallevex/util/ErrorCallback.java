/*
 * Callback receiving a Throwable together with an int status code.
 */
package com.zallevex.util;

public interface ErrorCallback {
    void onError(final Throwable error, final int status);
}
