/*
 * Receives in-app broadcasts that carry a string map of balance notification data, and decides
 * whether to post a system notification through NotificationHelper. Call register before any
 * broadcast can arrive. onReceive then unwraps the "data" extra and reads the account number
 * through NotificationDataMapper. When the tracker reports isResumedRestricted, it posts only if
 * that number equals the login of the current stored account; in every other case it posts.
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

public class BalanceNotificationReceiver extends BroadcastReceiver {
    /**
     * Supplies the isResumedRestricted check; when it is null, onReceive drops every broadcast
     * before reading the account number.
     */
    private ActivityTracker activityTracker;

    public BalanceNotificationReceiver(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }

    /**
     * Returns true only for a non-empty account number that equals the current account's login
     * from AccountAuthStore. Any RuntimeException from the lookup chain, such as a null current
     * account, yields false, so a failed lookup suppresses the notification.
     */
    private boolean isCurrentAccount(Context context, String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return false;
        }
        AccountAuthStore authStore = new AccountAuthStore(context);

        try {
            return authStore.getCurrentAccount().getLogin().equals(accountNumber);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("com.zallevex.notifications.BalanceNotificationsRetranslator");
        // On API 33 and later the receiver is registered as not exported. Earlier releases instead
        // require senders to hold the app's permission string for the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("BalanceNotifications", "onReceive");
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

        // Example: with the map's account "A1" and current login "A1" the notification is shown;
        // with "A2", or a missing number, it is suppressed.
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
