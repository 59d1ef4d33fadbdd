/*
 * Receives in-app payment-status broadcasts and passes the same ParcelableStringMap, unchanged, to
 * another in-package action under the "data" key. It posts no system notification and checks no
 * account. Call register before broadcasts can arrive.
 */
package com.zallevex.notifications;

import com.zallevex.ZallevexApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.zallevex.util.ParcelableStringMap;

import java.util.Map;

public class PaymentStatusNotificationReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("com.zallevex.notifications.paymentstatus");
        // The not-exported flag is used on API 33 and later, and the app permission string on
        // earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PaymentStatusReceiver", "onReceive");
        if (intent == null) {
            return;
        }

        ParcelableStringMap parcelableMap = intent.getParcelableExtra("data");
        if (parcelableMap == null) {
            return;
        }
        // The unwrapped map is only checked for null; the original parcelable object is what gets
        // forwarded.
        Map<String, String> data = parcelableMap.getMap();
        if (data == null) {
            return;
        }


        // setPackage keeps the forwarded broadcast inside this app.
        if (context != null) {
            Intent badgeIntent = new Intent("com.zallevex.add.fragments.paymentstatus_receiver");
            badgeIntent.setPackage(context.getPackageName());
            badgeIntent.putExtra("data", parcelableMap);
            context.sendBroadcast(badgeIntent);
        }
    }
}
