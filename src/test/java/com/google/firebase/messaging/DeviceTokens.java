package com.google.firebase.messaging;

import android.content.Context;
import com.google.firebase.FirebaseApp;

/**
 * Puts an FCM registration token in Firebase Messaging's own token store, as on a device whose Play services have
 * already registered it: getToken() then answers from the store (no Play services or Google servers here).
 */
public final class DeviceTokens {
    private DeviceTokens() {
    }

    public static void install(Context context, String token) {
        new Store(context).saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token,
                new Metadata(context).getAppVersionCode());
    }
}
