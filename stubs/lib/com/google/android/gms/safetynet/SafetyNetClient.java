/*
 * Stand-in for SafetyNet, play-services-safetynet 17.x (not served here; its service is not rebuilt):
 * no service can verify a human here, so every reCAPTCHA check returns a Task (play-services-tasks)
 * that has failed with an ApiException (API_NOT_CONNECTED).
 */
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "reCAPTCHA is not available")));
    }
}
