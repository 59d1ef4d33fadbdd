/*
 * Maps the JSON answer to the authorization action. Its result adds three things to ResultBase: a
 * type string, code-verification details read from the JSON key text, and a security code. Unknown
 * keys are skipped.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to the "authorization" action.
 */
public class AuthResponse extends ResponseBase<AuthResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        /**
         * Non-null when the server asks for a verification code; text then describes where the
         * code was sent.
         */
        public String type;

        @JsonProperty("text")
        public CodeVerificationInfo text;

        @JsonProperty("security_code")
        public String securityCode;
    }
}
