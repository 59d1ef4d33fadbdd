/*
 * Stand-in for Google Analytics for Android, play-services-analytics 17.x (not served here; its
 * service is not rebuilt): one instance per process that hands out Trackers; the opt-out flag stops
 * their hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private volatile boolean appOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    /**
     * The configuration resource (an xml resource id) is not read.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }
}
