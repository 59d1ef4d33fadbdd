/*
 * Generic callback that hands one value of type T to onResult.
 */
package com.zallevex.util;

public interface ResultCallback<T> {
    void onResult(T result);
}
