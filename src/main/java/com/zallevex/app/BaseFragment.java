/*
 * Ties each fragment's network calls to its attachment: a call adds itself through addListener,
 * and onNetworkLost tells each one once and then forgets them all. The fragment joins the
 * NetworkMonitor in onAttach and leaves it in onDetach, and runs onNetworkLost itself on detach so
 * no call outlives the attachment.
 */
package com.zallevex.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zallevex.api.NetworkListener;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.api.NetworkMonitor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base fragment: the registry for the network calls it starts (call.setRegistry(this)). While
 * attached it listens to the app's NetworkMonitor and passes a lost network on to every registered
 * call; on detach the calls still registered are told the same, so their results are dropped.
 */
public class BaseFragment extends Fragment implements NetworkListenerRegistry, NetworkListener {
	/**
	 * A listener added twice is held and told twice; removeListener drops only the first copy.
	 */
	private final List<NetworkListener> listeners = new LinkedList<>();
	private NetworkMonitor networkMonitor;

	@Override
	public void addListener(NetworkListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(NetworkListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onNetworkLost() {
		// Iterates a copy, so a listener may remove itself while it is told. The list is emptied
		// afterwards: calls must be registered again.
		for (NetworkListener listener : new ArrayList<>(listeners)) {
			listener.onNetworkLost();
		}
		listeners.clear();
	}

	/**
	 * BACK hook for subclasses; does nothing here.
	 */
	public void onBackPressed() {
	}

	/*
	 * Life cycle
	 */

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The monitor is null until the application's onCreate has made it.
		networkMonitor = NetworkMonitor.getInstance(context);
		if (networkMonitor != null) {
			networkMonitor.addListener(this);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (networkMonitor != null) {
			// The monitor is left before the final loss report below, so the fragment is no longer
			// reached through it.
			networkMonitor.removeListener(this);
			networkMonitor = null;
		}
		// Results of calls still running would reach a detached fragment.
		onNetworkLost();
	}
}
