/*
 * Persists the app state enum in private shared preferences as its ordinal, reading LAUNCHED when
 * nothing has been stored yet.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class AppStateStore {

    public enum AppState {
        APP_STATE_NOT_LAUNCHED, APP_STATE_LAUNCHED
    }

    @NonNull
    public static AppState getAppState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        // Stored values are ordinals, so reordering the AppState constants changes what saved data
        // means.
        int appStateOrdinal = preferences.getInt("app_state_ordinal", AppStateStore.AppState.APP_STATE_LAUNCHED.ordinal());
        return AppState.values() [appStateOrdinal];
    }

    public static void setAppState(Context context, @NonNull AppState appState) {
        SharedPreferences preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        // apply writes to disk in the background.
        preferences.edit().putInt("app_state_ordinal", appState.ordinal()).apply();
    }
}
