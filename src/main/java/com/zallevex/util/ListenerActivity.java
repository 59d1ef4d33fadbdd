/*
 * Activity that hands BACK presses to registered BackPressListeners: while any are registered,
 * each gets onBackRequested in the order added and the default handling is skipped.
 */
package com.zallevex.util;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.metadata.RuntimeTypeTagA;

import java.util.ArrayList;
import java.util.List;

@RuntimeTypeTagA
public class ListenerActivity extends ZallevexBaseActivity implements BackPressDispatcher {

    /**
     * Duplicates are kept, so a listener added twice is called twice per press.
     */
    private final List<BackPressListener> listeners = new ArrayList<>();

    @Override
    public void addBackPressListener(BackPressListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeBackPressListener(BackPressListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onBackPressed() {
        if (listeners.isEmpty()) {
            super.onBackPressed();
        } else {
            for (BackPressListener listener : listeners)
                listener.onBackRequested();
        }
    }

    @Override
    public void performBackPress() {
        // Calls the superclass directly, bypassing the listener loop, so a listener can let the
        // default BACK handling run.
        super.onBackPressed();
    }

    @Override
    public void dismissPopups() {
        ActivityHelper.attachBackHandler(this);
    }
}
