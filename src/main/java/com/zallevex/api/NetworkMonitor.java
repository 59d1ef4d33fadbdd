/*
 * Tracks whether the device has a connected or connecting network. The state is checked at
 * construction and refreshed on each CONNECTIVITY_CHANGE broadcast once register has been called.
 * Listeners are notified only inside unregister, where each gets onNetworkLost before the list is
 * cleared and the receiver is removed. unregister must follow a successful register with the same
 * context, since unregisterReceiver throws IllegalArgumentException for a receiver that is not
 * registered.
 */
package com.zallevex.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zallevex.ZallevexApplication;

import java.util.LinkedList;
import java.util.List;

public class NetworkMonitor extends BroadcastReceiver implements NetworkListenerRegistry {
    /**
     * Duplicates are allowed, and remove drops only the first matching entry.
     */
    private List<NetworkListener> listeners = new LinkedList<>();
    private boolean networkAvailable;

    public NetworkMonitor(Context context) {
        networkAvailable = checkNetwork(context);
        Log.d("NetworkMonitor", "[Constructor] Network available: " + networkAvailable);
    }

    private boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields false.
        return info != null && info.isConnectedOrConnecting();
    }

    public static NetworkMonitor getInstance(Context context) {
        // The application context must be ZallevexApplication. This returns null until its onCreate
        // has assigned the monitor.
        return ((ZallevexApplication) context.getApplicationContext()).getNetworkMonitor();
    }

    @Override
    public void removeListener(NetworkListener networkListener) {
        listeners.remove(networkListener);
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public void unregister(Context context) {
        // Every listener is told the network is lost whatever the current state, then the list is
        // emptied so later broadcasts notify no one.
        for (NetworkListener listener : this.listeners) {
            listener.onNetworkLost();
        }
        this.listeners.clear();
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's extras are ignored; the state is re-queried from ConnectivityManager
        // each time.
        networkAvailable = checkNetwork(context);
        Log.d("NetworkMonitor", "[onReceive] Network available: " + networkAvailable);
    }

    @Override
    public void addListener(NetworkListener networkListener) {
        listeners.add(networkListener);
    }
}
