package com.zallevex.notifications;

import com.zallevex.ZallevexApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zallevex.app.AuthGate;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.ParcelableStringMap;

import java.util.Map;

/**
 * Forwards notification data to NotificationHelper. While someone is logged in, only data whose
 * login matches the session user is forwarded.
 */
public class BalanceNotificationsRetranslator extends BroadcastReceiver {
    private AuthGate appState;

    public BalanceNotificationsRetranslator(AuthGate authGate) {
        appState = authGate;
    }

    /**
     * A null or empty login never matches. Any RuntimeException while reading the session user
     * also counts as no match.
     */
    private boolean isCurrentUser(Context context, String login) {
        if (TextUtils.isEmpty(login)) return false;
        AccountAuthStore session = new AccountAuthStore(context);
        try {
            return session.getCurrentAccount().getLogin().equals(login);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter("com.zallevex.notifications.BalanceNotificationsRetranslator");
        // The receiver is registered as not exported on every API level, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("BalanceNotifications", "onReceive");
        // A missing intent, "data" extra or map drops the broadcast silently.
        if(intent == null) return;
        ParcelableStringMap dataObj = intent.getParcelableExtra("data");
        if(dataObj == null) return;
        Map<String, String> data = dataObj.getMap();
        if(data == null) return;
        // The login may be null. That only matters while logged in, where it blocks the relay.
        String login = NotificationDataMapper.getAccountNumber(data);
        // When logged in, only relay notifications addressed to the current user
        if (appState.isLoggedIn()) {
            if (isCurrentUser(context, login)) NotificationHelper.showNotification(context, data);
        } else NotificationHelper.showNotification(context, data);
    }

}
