package com.zallevex.util;

/**
 * Implemented by activities that pass BACK presses to registered listeners instead of handling
 * them directly.
 */
public interface BackPressDispatcher {

    /**
     * Registers a listener which will receive onBackPressed() event
     * instead of the parent Activity.
     *
     * @param listener An object implementing the BACK key event callback interface.
     */
    void addBackPressListener(BackPressListener listener);

    /**
     * Undoes addBackPressListener for that listener. Once none are left, BACK reaches the Activity
     * again.
     */
    void removeBackPressListener(BackPressListener listener);

    /**
     * Executes onBackPressed() in the containing Activity.
     */
    void performBackPress();

    void dismissPopups();
}
