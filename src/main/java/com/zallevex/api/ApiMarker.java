package com.zallevex.api;

/**
 * Marker interface.
 */
public interface ApiMarker {
}
