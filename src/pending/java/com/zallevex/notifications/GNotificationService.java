package com.zallevex.notifications;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GNotificationService extends FirebaseMessagingService {
    /**
     * A single handler is created per service instance and built with this service.
     */
    private final PushMessageHandler messageHandler = new PushMessageHandler(this);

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
    public void p(RemoteMessage remote) {
        super.p(remote);
        Log.d("FirebaseNotifications", "Remote message from: " + remote.y0());
        // The result of z0() can be null, so it is checked before logging.
        if (remote.z0() != null)
            Log.d("FirebaseNotifications", "Remote notification from: " + remote.z0().a());
        messageHandler.handle(remote.p0());
    }

    @Override
    public void r(String token) {
        // Only delegates to super. Unlike HNotificationService, no token broadcast is sent here.
        super.r(token);
    }
}
