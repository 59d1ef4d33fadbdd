/*
 * Turns string resources, plain messages or throwables into top snack bars and picks a background
 * drawable by message kind. Every public method ends in showSnackBar.
 */
package com.zallevex.view.topSnackBar

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zallevex.R

object TopSnackBarUtils {
    @JvmStatic
    fun showError(view: View, @StringRes error: Int) {
        showErrorMessage(view, view.context.getString(error))
    }

    @JvmStatic
    fun showErrorCode(view: View, @StringRes error: Int, code: Int) {
        // Example: a resource reading "Network error" with code 503 yields "Network error: code
        // 503".
        showErrorMessage(view, view.context.getString(error) + ": code " + code)
    }

    @JvmStatic
    fun showErrorMessage(view: View, errorMessage: String?) {
        showSnackBar(view, errorMessage, SnackBarType.ERROR)
    }

    @JvmStatic
    fun showThrowableError(view: View, throwable: Throwable?, @StringRes defaultError: Int) {
        // The throwable's own message wins; a null throwable, or a null or empty message, falls
        // back to the resource string.
        if (!throwable?.message.isNullOrEmpty()) {
            showErrorMessage(view, throwable?.message)
        } else {
            showError(view, defaultError)
        }
    }

    @JvmStatic
    fun showThrowableErrorCode(view: View, throwable: Throwable?, @StringRes error: Int, code: Int) {
        // Same choice as showThrowableError; the code is appended only on the fallback path.
        if (!throwable?.message.isNullOrEmpty()) {
            showErrorMessage(view, throwable?.message)
        } else {
            showErrorCode(view, error, code)
        }
    }

    @JvmStatic
    fun showInfo(view: View, @StringRes info: Int) {
        showInfoMessage(view, view.context.getString(info))
    }

    @JvmStatic
    fun showInfoMessage(view: View, infoMessage: String?) {
        showSnackBar(view, infoMessage, SnackBarType.INFO)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showSnackBar(view: View, message: String?, type: SnackBarType) {
        var backgroundId = when (type) {
            SnackBarType.ERROR -> R.drawable.top_snackbar_background_error
            SnackBarType.INFO -> R.drawable.top_snackbar_background_info
            SnackBarType.WARNING -> R.drawable.top_snackbar_background_warn
        }

        val background = ContextCompat.getDrawable(view.context, backgroundId)
        // A null message passed to showErrorMessage or showInfoMessage, or a drawable that fails
        // to load, ends here with nothing shown.
        if (background != null && message != null) {
            TopSnackBar.show(view, message, background)
        }
    }

    @JvmStatic
    fun showWarning(view: View, @StringRes warning: Int) {
        showSnackBar(view, view.context.getString(warning), SnackBarType.WARNING)
    }
}
