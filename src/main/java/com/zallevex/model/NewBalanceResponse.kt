/*
 * Deserializes balances into one nullable BigDecimal per currency code plus an aggregate Amount
 * under "all", and looks up a single balance by Currency. Unknown JSON keys are ignored, so a code
 * with no matching field is dropped.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class NewBalanceResponse : ResponseBase<NewBalanceResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        @JsonProperty("all")
        var all: Amount? = null,

        @JsonProperty("EUR")
        var eur: BigDecimal? = null,

        @JsonProperty("RUB")
        var rub: BigDecimal? = null,

        @JsonProperty("USD")
        var usd: BigDecimal? = null,
        @JsonProperty("BTC")
        var btc: BigDecimal? = null,
        @JsonProperty("ETH")
        var eth: BigDecimal? = null,
        @JsonProperty("LTC")
        var ltc:  BigDecimal? = null,
        @JsonProperty("BCH")
        var bch:  BigDecimal? = null,
        @JsonProperty("DAA")
        var daa:  BigDecimal? = null,
        @JsonProperty("UST")
        var ust:  BigDecimal? = null,
        @JsonProperty("XRP")
        var xrp:  BigDecimal? = null,
        @JsonProperty("DOG")
        var dog:  BigDecimal? = null,
        @JsonProperty("TRX")
        var trx:  BigDecimal? = null,
    ) : ResultBase() {
        /**
         * Returns zero when no currency is given, but null when the currency is not a map key or
         * the JSON left its amount out; for example, Currency.BTC returns the btc field as
         * deserialized.
         */
        fun getBalance(currency: Currency?): BigDecimal? {
            if (currency == null)
                return BigDecimal.ZERO;

            // The map is rebuilt on each call, so it reflects the current values of the mutable
            // fields.
            val currencyToGetBalanceFor = mapOf(
                Currency.USD to usd,
                Currency.EUR to eur,
                Currency.RUB to rub,
                Currency.BTC to btc,
                Currency.ETH to eth,
                Currency.LTC to ltc,
                Currency.BCH to bch,
                Currency.DAA to daa,
                Currency.XRP to xrp,
                Currency.UST to ust,
                Currency.DOG to dog,
                Currency.TRX to trx,
            )[currency]

            return currencyToGetBalanceFor;
        }
    }
}
