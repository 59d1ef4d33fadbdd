/*
 * Receives Firebase Cloud Messaging pushes, logs the sender and any notification body, and hands
 * the message's data map to a NotificationDispatcher bound to this service.
 */
package com.zallevex.notifications;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GNotificationService extends FirebaseMessagingService {
    /**
     * Built in a field initializer, so the dispatcher exists as soon as the service object does,
     * before onCreate runs.
     */
    private final NotificationDispatcher messageHandler = new NotificationDispatcher(this);

    @Override
    public void onCreate() {
        Log.d("FirebaseNotifications", "NotificationService: onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d("FirebaseNotifications", "NotificationService: onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remote) {
        super.onMessageReceived(remote);
        Log.d("FirebaseNotifications", "Remote message from: " + remote.getFrom());
        // The result of getNotification() can be null, so it is checked before logging.
        if (remote.getNotification() != null)
            Log.d("FirebaseNotifications", "Remote notification from: " + remote.getNotification().getBody());
        // Only the data payload is forwarded; the notification body is logged but not passed on.
        messageHandler.dispatch(remote.getData());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }
}
