/*
 * Response that describes personalization choices: a selection type from "select_types", the
 * current step as a string, and a list of PersonalizationType entries from "types".
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PersonalizationFieldsResponse extends ResponseBase<PersonalizationFieldsResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {
        @JsonProperty("select_types")
        public SelectType selectType;
        @JsonProperty("step")
        public String step;
        @JsonProperty("types")
        public List<PersonalizationType> types;
    }
}
