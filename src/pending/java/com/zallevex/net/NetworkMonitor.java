/*
 * Tracks whether a network is connected or connecting. The constructor samples ConnectivityManager
 * once, and after register the receiver samples it again on each CONNECTIVITY_ACTION broadcast, so
 * isNetworkAvailable returns the latest sample. It also keeps a list of NetworkObserver objects
 * added and removed through the NetworkChangeListener methods; unregister detaches and clears them
 * all before removing the receiver.
 */
package com.zallevex.net;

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

public class NetworkMonitor extends BroadcastReceiver implements NetworkChangeListener {
    private List<NetworkObserver> listeners = new LinkedList<>();
    private boolean networkAvailable;

    public NetworkMonitor(Context context) {
        networkAvailable = checkNetworkAvailable(context);
        Log.d("NetworkMonitor", "[Constructor] Network available: " + networkAvailable);
    }

    private boolean checkNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (null) reads as false, as does one that is neither connected nor
        // connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static NetworkMonitor from(Context context) {
        // Casts the application context, so this requires the application to be a
        // ZallevexApplication.
        return ((ZallevexApplication) context.getApplicationContext()).getNetworkMonitor();
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        // Observers are detached before the list is cleared, so each is detached once per
        // unregister. unregister must follow a matching register, because unregisterReceiver
        // throws for a receiver that is not registered.
        for (NetworkObserver l : listeners)
            l.detach();
        listeners.clear();


        context.unregisterReceiver(this);

    }

    @Override
    public void addObserver(NetworkObserver l) {
        listeners.add(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        networkAvailable = checkNetworkAvailable(context);
        Log.d("NetworkMonitor", "[onReceive] Network available: " + networkAvailable);
    }

    @Override
    public void removeObserver(NetworkObserver l) {
        listeners.remove(l);
    }
}
