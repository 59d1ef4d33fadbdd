/*
 * Maps any IOException, socket timeouts included, to the localized timeout message. Other
 * throwables yield their own message, which may be null.
 */
@file:JvmName("ErrorMessages")

package com.zallevex.util

import android.content.Context
import com.zallevex.R
import java.io.IOException
import java.net.SocketTimeoutException

fun errorMessage(context: Context, error: Throwable): String? {
    return if (error is SocketTimeoutException || error is IOException) {
        context.getString(R.string.message_timeout_error)
    } else {
        error.message
    }
}
