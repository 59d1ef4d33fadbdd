/*
 * Provides device identifiers. getSecureId joins brand and model with a random UUID kept in the
 * "secure" preferences file, generating and saving it on the first call. getAndroidId reads the
 * platform ANDROID_ID.
 */
package com.zallevex.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

object DeviceIds {
    @JvmStatic
    fun getSecureId(context: Context): String {
        var secureId = context.getSharedPreferences("secure", Context.MODE_PRIVATE)
            .getString("secure_id", "")

        if (secureId.isNullOrEmpty()) {
            secureId = UUID.randomUUID().toString()
            saveSecureId(context, secureId)
        }
        return Build.BRAND + " " + Build.MODEL + " , " + secureId
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @JvmStatic
    fun clearSecureId(context: Context) {
        // Clears the whole preferences file, so the next getSecureId call creates and stores a new
        // UUID.
        context.getSharedPreferences("secure", Context.MODE_PRIVATE).edit().clear().apply()
    }

    @JvmStatic
    fun saveSecureId(context: Context, secureId: String) {
        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // value for the next read.
        context.getSharedPreferences("secure", Context.MODE_PRIVATE).edit()
            .putString("secure_id", secureId)
            .apply()
    }
}
