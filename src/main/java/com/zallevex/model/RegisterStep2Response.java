/*
 * Response whose result holds a "data" object with login, password, "secret_word" and
 * "security_code", all as strings, with unknown keys ignored at both levels.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RegisterStep2Response extends ResponseBase<RegisterStep2Response.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {

        /**
         * Stays null when the result has no "data" key.
         */
        public Data data;

        @JsonIgnoreProperties(ignoreUnknown = true)
        static public class Data {

            public String login;
            public String password;
            @JsonProperty("secret_word")
            public String secretWord;
            @JsonProperty("security_code")
            public String securityCode;
        }
    }
}
