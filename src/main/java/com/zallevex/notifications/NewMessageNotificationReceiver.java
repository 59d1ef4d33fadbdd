/*
 * Receives in-app new-message broadcasts carrying a string map. It forwards any "count" value as a
 * badge broadcast within the app's own package, then posts a system notification through
 * NotificationHelper. The posting rule matches the balance receiver: when the tracker reports
 * isResumedRestricted, it posts only if the map's account number equals the current stored login,
 * and otherwise it always posts. Call register before broadcasts can reach this instance.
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

public class NewMessageNotificationReceiver extends BroadcastReceiver {
    /**
     * When it is null, as it is after the no-argument constructor, onReceive returns before
     * sending the badge broadcast or posting anything.
     */
    private ActivityTracker activityTracker;

    public NewMessageNotificationReceiver(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }

    /**
     * Only NullPointerException from the current-account lookup maps to false; any other runtime
     * exception thrown by AccountAuthStore propagates out of onReceive.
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
        IntentFilter intentFilter = new IntentFilter("com.zallevex.notifications.NewMessageNotificationReceiver");
        // API 33 and later use the not-exported flag. Older releases protect the action with the
        // app's permission string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("ReceiverTag", "onReceiveNewMessage");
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

        String accountNumber = NotificationDataMapper.getAccountNumber(map);

        // A null context skips both the badge update and the notification, not just the badge.
        if (context != null) {
            String countMessages = map.get("count");
            // The count is forwarded as the raw string without parsing, so a value like "5" or
            // "abc" reaches badge listeners unchanged. setPackage keeps the broadcast inside this
            // app.
            if (countMessages != null) {
                Intent badgeIntent = new Intent("broadcast_receiver_badges");
                badgeIntent.setPackage(context.getPackageName());
                badgeIntent.putExtra("preference_new_message_counter", countMessages);
                context.sendBroadcast(badgeIntent);
            }

            // Example: the map holds account "A1". With isResumedRestricted and a current login of
            // "A1" the notification is shown; with "A2" it is skipped. When the tracker is not
            // restricted, it is shown regardless of the account.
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
    }

    /**
     * Leaves activityTracker null, so an instance built this way ignores every broadcast after
     * unwrapping the map.
     */
    public NewMessageNotificationReceiver() {}
}
