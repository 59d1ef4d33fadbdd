/*
 * Test helper that reaches FirebaseMessaging's static store field by reflection. It creates the
 * Store when that field is still null, then saves the given token in it.
 */
package com.google.firebase.messaging;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import java.lang.reflect.Field;

/**
 * Puts an FCM registration token in Firebase Messaging's own token store, as on a device whose Play services have
 * already registered it: getToken() then answers from the store (no Play services or Google servers here). The store
 * is the one FirebaseMessaging keeps, which outlives Robolectric's per-test application.
 */
public final class DeviceTokens {
    private DeviceTokens() {
    }

    public static void install(Context context, String token) throws ReflectiveOperationException {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        // field.get(null) reads the static field; null means no store has been created yet.
        Store store = (Store) field.get(null);
        if (store == null) {
            store = new Store(messaging.getApplicationContext());
            field.set(null, store);
        }
        // The token is saved under the default sender id of the default FirebaseApp and under the
        // app's version code.
        store.saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token,
                new Metadata(context).getAppVersionCode());
    }
}
