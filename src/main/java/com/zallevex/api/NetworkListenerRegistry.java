/*
 * Holds NetworkListener instances that receive network-loss notifications.
 */
package com.zallevex.api;

public interface NetworkListenerRegistry {

    void removeListener(NetworkListener networkListener);

    void addListener(NetworkListener networkListener);
}
