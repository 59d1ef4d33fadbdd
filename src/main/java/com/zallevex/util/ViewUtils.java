/*
 * Enables or disables a view tree by recursion; several other names all forward to setViewEnabled.
 * It also posts callbacks to a view's message queue.
 */
package com.zallevex.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Enables or disables the view and, for a ViewGroup, every view under it.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        // The view is set before its children, so a ViewGroup passes the same state to every
        // descendant, however deep.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Example: a layout holding a text view and a frame with one button sets four views,
            // counting itself.
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setViewsEnabled(ViewGroup root, boolean enabled) {
        setViewEnabled(root, enabled);
    }

    public static void setEnabledRecursive(ViewGroup root, boolean enabled) {
        setViewEnabled(root, enabled);
    }

    public static void setEnabledRecursively(View view, boolean enabled) {
        setViewEnabled(view, enabled);
    }

    public static void setChildrenEnabled(ViewGroup root, boolean enabled) {
        setViewEnabled(root, enabled);
    }

    /**
     * Runs the callback (with a null result) from the view's message queue, after the current
     * callback has returned.
     */
    public static void post(View view, ResultCallback<Void> callback) {
        // The callback gets null because Void has no values.
        view.post(() -> callback.onResult(null));
    }

    /**
     * Posts the retry action the same way as post, so it runs after the error has been shown.
     */
    public static void showRetry(View view, ResultCallback<Void> retry) {
        post(view, retry);
    }
}
