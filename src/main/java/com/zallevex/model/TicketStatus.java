/*
 * Maps the JSON strings processing, answered and closed to ticket status constants through their
 * JsonProperty names.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum TicketStatus {

    @JsonProperty("processing") PROCESSING,
    @JsonProperty("answered")   ANSWERED,
    @JsonProperty("closed")     CLOSED

}
