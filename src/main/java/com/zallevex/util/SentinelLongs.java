package com.zallevex.util;

/**
 * -1 is the null sentinel both ways, so a real -1 cannot survive a round trip; it comes back as
 * null.
 */
public class SentinelLongs {
    /**
     * Converts a nullable Long to a primitive value.
     * The null value is converted to -1.
     *
     * @param l a nullable long to convert to primitive
     * @return the long value converted to a primitive, or -1 if the argument is null.
     */
    public static long nullableToLong(Long l) {
        if (l == null) {
            return -1L;
        }
        return l;
    }

    /**
     * Converts a primitive long value to a nullable Long.
     * The value -1 is considered to be a "no object", that is, a null Long.
     *
     * @param l the primitive long value to convert to a nullable Long.
     * @return the long value converted to a Long, or null if the argument is -1.
     */
    public static Long longToNullable(long l) {
        if (l == -1L) {
            return null;
        }
        return l;
    }
}
