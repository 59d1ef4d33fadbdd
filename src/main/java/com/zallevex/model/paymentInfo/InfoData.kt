/*
 * Holds the result part of a payment info reply as Jackson fills it from JSON. Each field maps to
 * a snake_case key and stays null when that key is absent, and unknown keys are skipped.
 */
package com.zallevex.model.paymentInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.zallevex.model.Currency
import java.io.Serializable
import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class InfoData : Serializable {
    @JsonProperty("amount")
    var amount: BigDecimal? = null
        /**
         * Setters are private, so code outside this class can only read these fields.
         */
        private set

    @JsonProperty("available_currencies")
    var availableCurrencies: List<Currency>? = null
        private set

    @JsonProperty("balance")
    var balance: HashMap<Currency, BigDecimal>? = null
        private set

    @JsonProperty("currency")
    var currency: Currency? = null
        private set

    @JsonProperty("description")
    var description: String? = null
        private set

    @JsonProperty("recipient")
    var recipient: String? = null
        private set

    @JsonProperty("status")
    var status: String? = null
        private set
}
