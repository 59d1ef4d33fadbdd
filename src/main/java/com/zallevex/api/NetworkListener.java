/*
 * Callback invoked when network access is reported as lost.
 */
package com.zallevex.api;

public interface NetworkListener {

    void onNetworkLost();
}
