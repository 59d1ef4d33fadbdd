/*
 * Waits for one broadcast with a new push token, then stops listening and posts the token, which
 * may be null, to the supplied LiveData.
 */
package com.zallevex.mediaServices.hms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushKitTokenReceiver(val result: MutableLiveData<String?>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("com.zallevex.ON_NEW_TOKEN" == intent?.action) {
            val token = intent.getStringExtra("token")
            // Unregistering makes the receiver one-shot, so later token broadcasts no longer reach
            // it.
            context?.unregisterReceiver(this)
            CoroutineScope(Dispatchers.Main).launch {
                result.postValue(token)
            }
        }
    }
}
