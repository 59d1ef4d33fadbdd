/*
 * Stand-in for Huawei HMS Push 6.x (served only by Huawei's own repository; its service is not
 * rebuilt): the service base class. Nothing delivers messages or tokens to it here; the callbacks do
 * nothing and it does not bind.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
