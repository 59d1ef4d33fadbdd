/*
 * Stand-in for SafetyNet, play-services-safetynet 17.x (not served here; its service is not rebuilt):
 * the reCAPTCHA response type. SafetyNetClient never produces one here.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class RecaptchaTokenResponse {

        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
