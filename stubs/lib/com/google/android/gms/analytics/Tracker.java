/*
 * Stand-in for Google Analytics for Android, play-services-analytics 17.x (not served here; its
 * service is not rebuilt): a tracker whose hits, the builder's map merged over the tracker's own
 * fields (the screen name, "&cd"), go to Android's log under the tag "GoogleAnalytics" unless the app
 * opted out.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        if (analytics.getAppOptOut()) return;
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        Log.i(TAG, "Hit " + hit);
    }
}
