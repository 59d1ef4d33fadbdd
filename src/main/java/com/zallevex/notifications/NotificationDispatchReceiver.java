/*
 * Receives the internal "NotificationsReceiver" broadcast that NotificationsRetranslator sends
 * while the app is running. It unpacks the typed parcelable from "extra_notification" and hands it
 * to the matching NotificationRouter entry point according to an integer type code. Registration
 * is required before delivery, and every dispatch depends on the router passed in at construction.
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

public class NotificationDispatchReceiver extends BroadcastReceiver {
    /**
     * Every dispatched notification goes to this router; the receiver keeps no state of its own.
     */
    private NotificationRouter router;

    public NotificationDispatchReceiver(NotificationRouter router) {
        this.router = router;
    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("com.zallevex.notifications.NotificationsReceiver");
        // The not-exported flag is used on API 33 and later, and the app permission string on
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type extra reads as -1, which matches no case, so such an intent is ignored
        // even when a parcel is present.
        int type = intent.getIntExtra("extra_notification_type", -1);
        if (intent.getParcelableExtra("extra_notification") == null) {
            return;
        }
        // 0 = balance, 1 = system, 2 = new message, 3 = ticket update
        switch (type) {
            case 0:
                // The router reads the parcel's fields, so intents without "extra_notification"
                // are ignored above.
                BalanceNotification balanceNotification = intent.getParcelableExtra("extra_notification");
                // The parcel is assigned to the type that the code selects. A parcel of a
                // different class under a matching code fails with a ClassCastException at this
                // assignment.
                router.onTransactionNotification(balanceNotification);
                break;
            case 1:
                SystemNotification systemNotification = intent.getParcelableExtra("extra_notification");
                router.onSystemNotification(systemNotification);
                break;
            case 2:
                // Only the message and ticket cases log, and both use the same tag and text.
                Log.d("NotificationPath", "Receive");
                NewMessageNotification newMessageNotification = intent.getParcelableExtra("extra_notification");
                router.onNewMessageNotification(newMessageNotification);
                break;
            case 3:
                Log.d("NotificationPath", "Receive");
                TicketUpdateNotification ticketUpdateNotification = intent.getParcelableExtra("extra_notification");
                router.onTicketUpdateNotification(ticketUpdateNotification);
                break;
        }
    }
}
