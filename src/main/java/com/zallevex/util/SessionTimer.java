/*
 * Polls once a minute on a background Timer and, when the session is active and its recorded
 * expiry is less than 90 seconds away, asks the API to check auth if cookies exist. setExpiryIn
 * records the expiry, while start and stop own the timer.
 */
package com.zallevex.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.zallevex.api2.DataRepository;

import java.util.Timer;
import java.util.TimerTask;

public class SessionTimer {
    private final Context context;
    private long expiresAt;

    public SessionTimer(Context context) {
        this.context = context;
    }

    private Timer timer;
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {
        if (timer != null) {
            return;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long beforeExpiryTime = 30 * 1_000;
                // One minute plus a 30-second margin: after setExpiryIn(120), the first tick a
                // minute later sees 60 + 90 > 120 and fires.
                if (active && expiresAt != 0 && System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS + beforeExpiryTime > expiresAt) {
                    DataRepository dataRepository = DataRepository.from(context);
                    if (dataRepository.hasCookies()) {
                        // Zero blocks further checks until setExpiryIn is called again.
                        expiresAt = 0;
                        dataRepository.getZallevexApi().checkAuth();
                    }
                }
            }
        }, DateUtils.MINUTE_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be reused, so clearing it lets start create a new one.
            timer = null;
        }
    }

    /**
     * @param validForSeconds how many seconds before expiry.
     */
    public void setExpiryIn(long validForSeconds) {
        expiresAt = System.currentTimeMillis() + validForSeconds * 1_000;
    }
}
