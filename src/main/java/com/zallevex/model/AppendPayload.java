/*
 * Sends a single "append" string to Jackson; NON_NULL leaves the key out when append is null.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppendPayload {
    @JsonProperty("append")
    public String append;
}
