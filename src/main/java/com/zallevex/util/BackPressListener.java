package com.zallevex.util;

/**
 * Implemented by screens that take over BACK handling from their activity.
 */
public interface BackPressListener {

    /**
     * Handle BACK key press event executed by the containing activity.
     */
    void onBackRequested();
}
