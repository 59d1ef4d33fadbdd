/*
 * Registers this device for push messages. register fetches a token through TrackingManager and,
 * if one comes back, sends it to the server with setPushToken. The caller's callback gets true
 * only for a reply whose result reports success. It gets false when no token comes back, when the
 * call fails, or for any other reply.
 */
package com.zallevex.notifications

import android.content.Context
import android.util.Log
import com.zallevex.api.NetworkListenerRegistry
import com.zallevex.api2.DataRepository
import com.zallevex.logging.TrackingManager
import com.zallevex.util.ResultCallback

class TokenRegistrator {

    private fun sendToken(context: Context, token: String, result: ResultCallback<Boolean>) {
        Log.d(TAG, "Sending notification token")
        val apiCall = DataRepository.from(context).zallevexApi.setPushToken(token)
        apiCall.setCallback { e, response, requestInfo ->
            if (e != null) {
                Log.e(TAG, "Failed to setup Push token: " + e.message)
                result.onResult(false)
                return@setCallback
            }
            // A null response, a null result and a null success flag all count as failure.
            if (response?.result != null && response.result.success != null && response.result.success!!) {
                Log.d(TAG, "Push token successfully sent")
                result.onResult(true)
            } else {
                Log.d(TAG, "Failed to setup Push token")
                result.onResult(false)
            }
        }
        // Only a context that also implements NetworkListenerRegistry is passed to setRegistry,
        // and any other context skips this step.
        if (context is NetworkListenerRegistry) {
            apiCall.setRegistry(context)
        }
    }

    fun register(context: Context, result: ResultCallback<Boolean>) {
        TrackingManager.fetchToken(context) { token ->
            if (token != null) {
                sendToken(context, token, result)
            } else {
                result.onResult(false)
            }
        }
    }

    companion object {
        private val TAG = "TokenRegistrator"
    }
}
