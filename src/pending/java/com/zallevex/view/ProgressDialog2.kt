package com.zallevex.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.zallevex.R
import f.c.a.c.u.b

@SuppressLint("InflateParams")
class ProgressDialog2(context: Context) : b(context) {
    init {
        N(LayoutInflater.from(context).inflate(R.layout.alert_dialog_progress, null))
    }
}
