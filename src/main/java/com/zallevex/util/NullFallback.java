/*
 * Returns the first argument unless it is null, else the fallback.
 */
package com.zallevex.util;

public final class NullFallback {

    public static <T> T firstNonNull(T nullable, T fallback) {
        return nullable == null ? fallback : nullable;
    }

}
