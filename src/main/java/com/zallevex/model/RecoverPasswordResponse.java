/*
 * Response for password recovery: a result and a type string, a "data" object with login, password
 * and "masterkey", and a "text" object bound to CodeVerificationInfo.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RecoverPasswordResponse extends ResponseBase<RecoverPasswordResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {
        public String result;
        public String type;
        @JsonProperty("data")
        public Data data;
        @JsonProperty("text")
        public CodeVerificationInfo text;

        @JsonIgnoreProperties(ignoreUnknown = true)
        static public class Data {
            public String login;
            public String password;
            /**
             * Read from the lowercase "masterkey" key.
             */
            @JsonProperty("masterkey")
            public String masterKey;
        }
    }
}
