/*
 * Receives in-app ticket-update broadcasts carrying a string map. It sends any "count" value as a
 * badge broadcast under the ticket counter key, then posts a system notification through
 * NotificationHelper. When the tracker reports isResumedRestricted, it posts only if the map's
 * account number equals the current stored login; otherwise it always posts. Call register before
 * broadcasts can arrive.
 */
package com.zallevex.notifications;

import com.zallevex.ZallevexApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zallevex.app.ActivityTracker;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.ParcelableStringMap;

import java.util.Map;

public class TicketUpdateNotificationReceiver extends BroadcastReceiver {
    /**
     * When it is null, as after the no-argument constructor, onReceive returns before sending the
     * badge broadcast.
     */
    private ActivityTracker activityTracker;

    public TicketUpdateNotificationReceiver(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }

    /**
     * Only NullPointerException maps to false; other runtime exceptions from AccountAuthStore
     * propagate out of onReceive.
     */
    private boolean isCurrentAccount(Context context, String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return false;
        }
        AccountAuthStore authStore = new AccountAuthStore(context);

        try {
            return authStore.getCurrentAccount().getLogin().equals(accountNumber);
        } catch (NullPointerException e) {
            return false;
        }
    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("com.zallevex.notifications.TicketUpdateNotificationReceiver");
        // API 33 and later use the not-exported flag; older releases rely on the app permission
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("ReceiverTag", "onReceiveTicketUpdate");
        if (intent == null) {
            return;
        }

        ParcelableStringMap parcelableMap = intent.getParcelableExtra("data");
        if (parcelableMap == null) {
            return;
        }
        Map<String, String> map = parcelableMap.getMap();
        if (map == null) {
            return;
        }
        if (activityTracker == null) {
            return;
        }

        // Unlike the new-message receiver, there is no context null check here. The count is sent
        // under "preference_ticket_counter" as a raw string, limited to this package.
        String countMessages = map.get("count");
        if (countMessages != null) {
            Intent badgeIntent = new Intent("broadcast_receiver_badges");
            badgeIntent.setPackage(context.getPackageName());
            badgeIntent.putExtra("preference_ticket_counter", countMessages);
            context.sendBroadcast(badgeIntent);
        }

        String accountNumber = NotificationDataMapper.getAccountNumber(map);

        // Example: with account "A1" in the map, isResumedRestricted and a current login of "A1",
        // the notification is shown; with "A2" it is skipped.
        boolean isResumedRestricted = activityTracker.isResumedRestricted();
        if (isResumedRestricted) {
            boolean isCurrentAccount = isCurrentAccount(context, accountNumber);
            if (isCurrentAccount) {
                NotificationHelper.showNotification(context, map);
            }
        } else {
            NotificationHelper.showNotification(context, map);
        }
    }

    /**
     * Leaves activityTracker null, so an instance built this way ignores every broadcast.
     */
    public TicketUpdateNotificationReceiver() {}
}
