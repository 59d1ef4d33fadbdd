/*
 * Result of a session check. Both flags are boxed Booleans, so a key missing from the JSON leaves
 * null rather than false; supportOnly reads the key "only_for_support".
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ValidateSessionResponse extends ResponseBase<ValidateSessionResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public Boolean success;

        @JsonProperty("only_for_support")
        public Boolean supportOnly;

    }
}
