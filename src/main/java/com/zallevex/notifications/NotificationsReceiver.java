/*
 * Listens for this app's own "com.zallevex.notifications.NotificationsReceiver" broadcasts, reads
 * an integer type code and a parcelable payload from the intent, and calls the matching handler on
 * the NotificationRouter given at construction. The payload always sits under
 * "extra_notification", and its expected class depends on the type code. register must be called
 * with a Context before any broadcast can arrive.
 */
package com.zallevex.notifications;

import com.zallevex.ZallevexApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.zallevex.model.BalanceNotification;
import com.zallevex.model.NewMessageNotification;
import com.zallevex.model.SystemNotification;
import com.zallevex.model.TicketUpdateNotification;

public class NotificationsReceiver extends BroadcastReceiver {
    private NotificationRouter dispatcher;

    public NotificationsReceiver(NotificationRouter dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter("com.zallevex.notifications.NotificationsReceiver");
        // The receiver is registered as not exported on every API level, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type extra yields -1, which falls to default and is dropped. The codes are 0
        // balance, 1 system, 2 new message and 3 ticket update, so a sender must pair each code
        // with the matching payload class.
        switch (intent.getIntExtra("extra_notification_type", -1)) {
            case 0:
                // The payload is passed on as read, so a missing "extra_notification" reaches the
                // router as null.
                BalanceNotification balance = intent.getParcelableExtra("extra_notification");
                dispatcher.onTransactionNotification(balance);
                break;
            case 2:
                Log.d("NotificationPath", "Receive");
                NewMessageNotification message = intent.getParcelableExtra("extra_notification");
                dispatcher.onNewMessageNotification(message);
                break;
            case 1:
                SystemNotification system = intent.getParcelableExtra("extra_notification");
                dispatcher.onSystemNotification(system);
                break;
            case 3:
                Log.d("NotificationPath", "Receive");
                TicketUpdateNotification update = intent.getParcelableExtra("extra_notification");
                dispatcher.onTicketUpdateNotification(update);
                break;
            default:
                break;
        }
    }
}
