/*
 * Single-method callback with no arguments or result, called through onAction.
 */
package com.zallevex.util;

public interface ActionCallback2 {
    void onAction();
}
