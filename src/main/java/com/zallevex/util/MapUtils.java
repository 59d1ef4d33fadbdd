/*
 * Shallow copy of a map into a new HashMap; the keys and values themselves are shared, not copied.
 */
package com.zallevex.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * Returns a new mutable map with the same entries, so the caller may change it without
     * touching the source. A null map gives null.
     */
    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        if (map == null) {
            return null;
        }
        return new HashMap<>(map);
    }
}
