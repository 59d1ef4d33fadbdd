/*
 * Jackson model of one card: id, number, e-mail, currency and a BigDecimal balance, plus a helper
 * that shortens the number for display. Unknown JSON keys are skipped.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * One card with its balance, as listed in the overview and in the card balances response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBalance {

    @JsonProperty("id")
    public String id;

    @JsonProperty("number")
    public String number;

    @JsonProperty("email")
    public String email;

    @JsonProperty("currency")
    public Currency currency;

    @JsonProperty("balance")
    public BigDecimal balance;

    /**
     * The last four characters of the card number, or the whole number when it is shorter. Null
     * when the number is absent.
     */
    public String getShortCardNo() {
        if (number == null || number.length() <= 4) {
            return number;
        }
        // Example: "1234567812345678" has length 16, so substring(12) gives "5678".
        return number.substring(number.length() - 4);
    }
}
