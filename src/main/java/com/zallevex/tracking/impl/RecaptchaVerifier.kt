/*
 * Runs a SafetyNet reCAPTCHA challenge for the given activity and answers the callback exactly
 * once: with the token on success, or with null on failure.
 */
package com.zallevex.tracking.impl

import android.app.Activity
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.zallevex.tracking.api.CaptchaProvider
import com.zallevex.util.ResultCallback

class RecaptchaVerifier : CaptchaProvider {

    override fun verifyHuman(activity: Activity, result: ResultCallback<String>) {
        SafetyNet.getClient(activity).verifyWithRecaptcha("RECAPTCHA_SITE_KEY_PLACEHOLDER")
                .addOnSuccessListener {
                    handleSuccess(result, it)
                }
                .addOnFailureListener {
                    handleFailure(result, it)
                }
    }

    private fun handleSuccess(result: ResultCallback<String>, response: SafetyNetApi.RecaptchaTokenResponse) {
        result.onResult(response.tokenResult)
    }

    /**
     * The exception is discarded, so callers receive only null and cannot tell why verification
     * failed.
     */
    private fun handleFailure(result: ResultCallback<String>, exception: Exception) {
        result.onResult(null)
    }
}
