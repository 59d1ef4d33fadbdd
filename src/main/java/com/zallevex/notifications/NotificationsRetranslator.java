/*
 * Forwards an incoming broadcast according to the stored app state. If the app is not launched, it
 * starts SplashActivity with the same extras. If the app is launched, it rebroadcasts the extras
 * inside the app's own package under the action that NotificationDispatchReceiver registers for.
 * Any other state only logs.
 */
package com.zallevex.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zallevex.SplashActivity;
import com.zallevex.util.AppStateStore;

public class NotificationsRetranslator extends BroadcastReceiver {
    /**
     * Copies all extras unchanged. A null intent on either side, or a source without extras,
     * leaves the target as it is.
     */
    private void copyExtras(Intent sourceIntent, Intent targetIntent) {
        Log.d("FirebaseNotifications", "copyExtras");
        if (sourceIntent == null
            || targetIntent == null) {
            return;
        }
        Bundle extras = sourceIntent.getExtras();
        Log.d("FirebaseNotifications", "extras = " + extras);


        if (extras != null) {
            targetIntent.putExtras(extras);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppStateStore.AppState appState = AppStateStore.getAppState(context);
        switch (appState) {
        case APP_STATE_NOT_LAUNCHED:
            Log.d("FirebaseNotifications", "App is not launched");
            Intent intentSplash = new Intent(context, SplashActivity.class);
            // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
            // removes activities above an existing SplashActivity in that task.
            intentSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            copyExtras(intent, intentSplash);
            context.startActivity(intentSplash);
            break;
        case APP_STATE_LAUNCHED:
            Log.d("FirebaseNotifications", "App is launched");
            Intent intentNotification = new Intent("com.zallevex.notifications.NotificationsReceiver");
            // setPackage limits delivery to this app's receivers.
            intentNotification.setPackage(context.getPackageName());
            copyExtras(intent, intentNotification);
            context.sendBroadcast(intentNotification);
            break;
        }
        Log.d("FirebaseNotifications", "Retranslated");
    }
}
