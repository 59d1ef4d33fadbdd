/*
 * Requests the Firebase Messaging token asynchronously and reports it once through the callback:
 * the token on success, null on failure.
 */
package com.zallevex.tracking.impl

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.zallevex.tracking.api.TokenSource
import com.zallevex.util.ResultCallback

class FirebaseTokenSource : TokenSource {

    override fun fetchToken(context: Context, result: ResultCallback<String>) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            deliverToken(result, it)
        }.addOnFailureListener {
            deliverToken(result, null)
        }
    }

    /**
     * Null and empty tokens are both reported as null, so callers receive either a non-empty
     * string or null.
     */
    private fun deliverToken(result: ResultCallback<String>, token: String?) {
        if (token.isNullOrEmpty()) {
            result.onResult(null)
        } else {
            result.onResult(token)
        }
    }
}
