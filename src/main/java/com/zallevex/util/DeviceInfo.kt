/*
 * Reports whether the device maker, upper-cased in the default locale, equals SAMSUNG; it is
 * callable statically from Java.
 */
package com.zallevex.util

import android.os.Build
import java.util.Locale

class DeviceInfo {

    companion object {
        @JvmStatic
        fun isSamsung(): Boolean {
            return Build.MANUFACTURER.uppercase(Locale.getDefault()) == "SAMSUNG"
        }
    }

}
