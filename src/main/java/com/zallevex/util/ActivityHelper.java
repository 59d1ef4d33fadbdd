/*
 * Static hook that ListenerActivity.dismissPopups passes itself to; the method body performs no
 * work.
 */
package com.zallevex.util;

public final class ActivityHelper {

    public static void attachBackHandler(BackPressDispatcher activity) {
    }
}
