package com.zallevex.util;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Intercepts every touch event and ignores it, so the list does not react to touches.
 */
public class NoOpTouchListener implements RecyclerView.OnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true routes every gesture to this listener, so neither the list nor its
        // children react.
        return true;
    }

    /**
     * Intercepted events end here and are dropped.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
