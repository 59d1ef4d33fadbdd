/*
 * Writes the app state to AppStateStore at two points in a started service's life: launched on
 * each start command, and not launched when the task is removed, after which the service stops
 * itself.
 */
package com.zallevex.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zallevex.util.AppStateStore;

/**
 * Started by the splash screen below API 26. Records the app as launched, and as not launched once
 * the user removes its task, so that a notification tapped afterwards starts the app from the
 * splash screen again.
 */
public class AppStateRegistratingService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppStateStore.setAppState(this, AppStateStore.AppState.APP_STATE_LAUNCHED);
		// Not restarted after the process is killed: without a task there is no launched app.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		AppStateStore.setAppState(this, AppStateStore.AppState.APP_STATE_NOT_LAUNCHED);
		// The not-launched state is already stored, so it stays the last record once the service
		// ends.
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null refuses binding; the service is only started.
		return null;
	}
}
