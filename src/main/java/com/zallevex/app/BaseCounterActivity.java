/*
 * A fragment base that, between onResume and onPause, receives the app's
 * "broadcast_receiver_badges" broadcasts, stores the two counts and then calls onCountersUpdated,
 * which subclasses override to redraw. The receiver is registered on every resume and unregistered
 * on every pause, so the two must stay paired; counts broadcast while the fragment is paused are
 * not stored by it.
 */
package com.zallevex.app;

import com.zallevex.ZallevexApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Base of the main screens' fragments (despite its name, not an activity). While resumed it
 * listens for the badge counts that the new-message and ticket receivers broadcast, keeps them in
 * the "badge_counter" preferences and lets the fragment refresh its counters.
 */
public class BaseCounterActivity extends BaseFragment {
	private final BroadcastReceiver countersReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			storeCounters(context, intent);
			// The counts are written before the hook runs; apply updates the in-memory preferences
			// at once, so a subclass reading them in the hook sees the new values.
			onCountersUpdated();
		}
	};

	/**
	 * Each count arrives as a string under its preference key; a count missing from the intent
	 * keeps its stored value.
	 */
	private void storeCounters(Context context, Intent intent) {
		SharedPreferences.Editor editor = context.getSharedPreferences("badge_counter", Context.MODE_PRIVATE).edit();
		// Only these two keys are copied; other extras in the broadcast are ignored.
		for (String key : new String[]{"preference_new_message_counter", "preference_ticket_counter"}) {
			if (intent.hasExtra(key)) {
				editor.putString(key, intent.getStringExtra(key));
			}
		}
		editor.apply();
	}

	/**
	 * Asks the fragment to refresh its counters, e.g. before the main screen switches pages.
	 */
	public void reloadCounters() {
		onCountersUpdated();
	}

	/**
	 * Hook for fragments that show counters; does nothing here.
	 */
	protected void onCountersUpdated() {
	}

	/*
	 * Life cycle
	 */

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("broadcast_receiver_badges");
		// The receiver is registered as not exported on every API level, so only the app's own
		// broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			requireContext().registerReceiver(countersReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Below API 33 the app's own permission guards the receiver instead of the flag; the
			// null scheduler makes onReceive run on the main thread.
			requireContext().registerReceiver(countersReceiver, filter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume; requireContext throws if the fragment is no
		// longer attached.
		requireContext().unregisterReceiver(countersReceiver);
	}
}
