/*
 * Receives Firebase Cloud Messaging messages, logs the sender and any notification body, and
 * passes the data map of each message to a NotificationDispatcher. The dispatcher is built with
 * this service as its context. The lifecycle and token callbacks only log or defer to the base
 * class.
 */
package com.zallevex.notifications

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MobileServicesNotificationService : FirebaseMessagingService() {
    /**
     * The dispatcher is built while the service is being constructed, and it only stores the
     * context. The context is first used inside dispatch, which runs after the service is
     * attached.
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

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "Remote message from: " + remoteMessage.from)
        val notification = remoteMessage.notification
        if (notification != null) {
            Log.d(TAG, "Remote notification from: " + notification.body)
        }
        // This is dispatched whether or not notification is null. dispatch handles a null
        // map itself.
        this.dispatcher.dispatch(remoteMessage.data)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }

    companion object {
        private const val TAG = "FirebaseNotifications"
    }
}
