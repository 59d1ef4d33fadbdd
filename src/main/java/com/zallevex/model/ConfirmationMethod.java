/*
 * Channel for confirming an action, mapped from JSON "email", "sms" or "telegram"; valueOf(int)
 * maps ordinals 0 to 2 back to constants.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum ConfirmationMethod {
    @JsonProperty("email")
    EMAIL,
    @JsonProperty("sms")
    SMS,
    @JsonProperty("telegram")
    TELEGRAM;

    public static ConfirmationMethod valueOf(int value) {
        return ConfirmationMethod.values()[value];
    }
}
