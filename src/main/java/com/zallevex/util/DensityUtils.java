/*
 * Converts density-independent sizes to pixels with the system resources' display metrics, so the
 * caller needs no Context.
 */
package com.zallevex.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * Converts dp to pixels with the system display density; e.g. 2 dp at density 3.0 gives
     * 6 px.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
