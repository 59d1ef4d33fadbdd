/*
 * Asks the server to log out and, once the call answers, clears the repository session and the
 * stored account number from two preference files before notifying the optional callback. A
 * listener registry, when given, is attached to the call after its callback has been set.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallevex.api.ApiCall;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.LogoutResponse;

public class LogoutHelper {
    public static void logout(@NonNull Context context,
                              @Nullable NetworkListenerRegistry listenerRegistry,
                              @Nullable CompletionCallback callback) {
        DataRepository dataRepository = DataRepository.from(context);
        ApiCall<LogoutResponse> logoutApiCall = dataRepository.getZallevexApi().logout();
        // the local session is dropped whatever the server answers
        logoutApiCall.setCallback((error, data, metadata) -> {
            dataRepository.clearSession();

            // Removes the number kept under "account_number" in "user" and under "number" in
            // "account_data"; apply writes both in the background.
            SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            user.edit().remove("account_number").apply();
            SharedPreferences accountData = context.getSharedPreferences("account_data", Context.MODE_PRIVATE);
            accountData.edit().remove("number").apply();

            if (callback != null) {
                callback.onComplete();
            }
        });
        if (listenerRegistry != null) {
            logoutApiCall.setRegistry(listenerRegistry);
        }
    }
}
