/*
 * An alert dialog builder whose content is a progress layout; callers still create and show the
 * dialog.
 */
package com.zallevex.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.zallevex.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@SuppressLint("InflateParams")
class ProgressDialog2(context: Context) : MaterialAlertDialogBuilder(context) {
    init {
        // Inflated with no parent, since the dialog attaches the view itself.
        setView(LayoutInflater.from(context).inflate(R.layout.alert_dialog_progress, null))
    }
}
