/*
 * Base for result payloads, giving every subclass an error list bound next to its own fields.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ResultBase {

    public List<ResultError> error;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResultError {
        /**
         * Bound from the JSON key "field", not "code", so renaming the Java field does not change
         * the JSON.
         */
        @JsonProperty("field")
        public String code;
        public String type;
        public String msg;
        public String value;
    }
}
