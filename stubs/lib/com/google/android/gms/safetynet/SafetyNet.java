/*
 * Stand-in for SafetyNet, play-services-safetynet 17.x (not served here; its service is not rebuilt):
 * the entry point to the reCAPTCHA client.
 */
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        // The activity is ignored; the library's client is created for that activity.
        return new SafetyNetClient();
    }
}
