package com.zallevex.notifications;

import android.content.Intent;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * HMS push entry point. The message data map goes to the same NotificationDispatcher used by the
 * Firebase service.
 */
public class HNotificationService extends HmsMessageService {
    private final NotificationDispatcher messageHandler = new NotificationDispatcher(this);

    @Override
    public void onCreate() {
        Log.d("HuaweiNotifications", "NotificationService: onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d("HuaweiNotifications", "NotificationService: onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remote) {
        super.onMessageReceived(remote);
        Log.d("HuaweiNotifications", "Remote message from: " + remote.getFrom());
        // Messages carrying only data have no notification part, so getNotification() is
        // null-checked.
        if (remote.getNotification() != null) {
            Log.d("HuaweiNotifications", "Remote notification from: " + remote.getNotification().getBody());
        }
        messageHandler.dispatch(remote.getDataOfMap());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Republishes each new push token as a "com.zallevex.ON_NEW_TOKEN" broadcast, with the token
        // under the "token" extra.
        Intent intent = new Intent("com.zallevex.ON_NEW_TOKEN");
        intent.putExtra("token", token);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
