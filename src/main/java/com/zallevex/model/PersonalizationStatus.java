/*
 * Personalization status values, each read from and written as its lowercase JSON string: waiting,
 * checking or success.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum PersonalizationStatus {
    @JsonProperty("waiting")
    WAITING,
    @JsonProperty("checking")
    CHECKING,
    @JsonProperty("success")
    SUCCESS
}
