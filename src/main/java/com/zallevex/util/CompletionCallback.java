/*
 * Callback with no arguments, invoked through onComplete.
 */
package com.zallevex.util;

public interface CompletionCallback {
    void onComplete();
}
