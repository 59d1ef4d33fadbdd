/*
 * Contract for asynchronous human verification whose string outcome arrives through the callback.
 */
package com.zallevex.tracking.api

import android.app.Activity
import com.zallevex.util.ResultCallback

interface CaptchaProvider {

    fun verifyHuman(activity: Activity, result: ResultCallback<String>)
}
