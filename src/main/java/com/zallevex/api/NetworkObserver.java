/*
 * A NetworkListener that can be attached to a NetworkListenerRegistry through setRegistry and
 * later released.
 */
package com.zallevex.api;

public interface NetworkObserver extends NetworkListener {

    void setRegistry(NetworkListenerRegistry networkListenerRegistry);

    void release();

    /**
     * Same as {@link #setRegistry(NetworkListenerRegistry)}.
     */
    default void attach(NetworkListenerRegistry networkListenerRegistry) {
        setRegistry(networkListenerRegistry);
    }
}
