/*
 * Returns the display metrics of a context's resources; getScreenMetrics is the same call under
 * another name.
 */
package com.zallevex.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * The display metrics of the context's resources: widthPixels and heightPixels are the size
     * the app is laid out in.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        return getDisplayMetrics(context);
    }
}
