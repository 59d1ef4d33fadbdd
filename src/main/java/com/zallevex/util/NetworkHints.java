/*
 * Returns the message unchanged when NetworkMonitor reports a network, otherwise appends a newline
 * and the check_network_connection string.
 */
package com.zallevex.util;

import android.content.Context;

import com.zallevex.R;
import com.zallevex.api.NetworkMonitor;

public class NetworkHints {

    public static String appendNetworkHint(Context context, String message) {
        if (!NetworkMonitor.getInstance(context).isNetworkAvailable()) {
            message += "\n" + context.getString(R.string.check_network_connection);
        }
        return message;
    }
}
