/*
 * Lists the kinds a Field can have; the JSON value "select" maps to AUTO_COMPLETE, and the others
 * match their names in lower case.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum FieldType {
    @JsonProperty("text")
    TEXT,
    @JsonProperty("file")
    FILE,
    @JsonProperty("date")
    DATE,
    @JsonProperty("select")
    AUTO_COMPLETE;
}
