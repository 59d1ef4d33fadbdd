/*
 * Maps the notification settings disabled, email and sms to constants.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum NotifyInPayment {
    @JsonProperty("disabled")
    DISABLED,
    @JsonProperty("email")
    EMAIL,
    @JsonProperty("sms")
    SMS;

    /**
     * Returns the constant at that position: 0 is DISABLED, 1 is EMAIL and 2 is SMS.
     */
    public static NotifyInPayment valueOf(int value) {
        return values()[value];
    }
}
