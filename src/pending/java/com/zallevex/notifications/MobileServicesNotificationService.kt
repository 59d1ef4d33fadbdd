package com.zallevex.notifications

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.v

class MobileServicesNotificationService : FirebaseMessagingService() {
    /**
     * The dispatcher keeps this service as its Context and uses it only when dispatch runs.
     */
    private val dispatcher: NotificationDispatcher = NotificationDispatcher(this)

    override fun onCreate() {
        Log.d(TAG, "NotificationService: onCreate()")
        super.onCreate()
    }

    override fun onDestroy() {
        Log.d(TAG, "NotificationService: onDestroy()")
        super.onDestroy()
    }

    override fun p(remoteMessage: v) {
        super.p(remoteMessage)
        Log.d(TAG, "Remote message from: " + remoteMessage.m())
        val notification = remoteMessage.n()
        if (notification != null) {
            Log.d(TAG, "Remote notification from: " + notification.a())
        }
        // This is dispatched whether or not n() returned a notification. dispatch handles a null
        // map itself.
        this.dispatcher.dispatch(remoteMessage.k())
    }

    override fun r(s: String) {
        super.r(s)
    }

    companion object {
        private const val TAG = "FirebaseNotifications"
    }
}
