/*
 * Response that maps each currency to a list of currencies, once for the take side and once for
 * the give side.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayoutExchangePairResponse extends ResponseBase<PayoutExchangePairResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Result extends ResultBase {
        /**
         * The "take_selection" key fills getSelection, and "give_selection" fills giveSelection.
         */
        @JsonProperty("take_selection")
        public Map<Currency, List<Currency>> getSelection;
        @JsonProperty("give_selection")
        public Map<Currency, List<Currency>> giveSelection;
    }
}
