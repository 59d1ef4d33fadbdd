/*
 * Declares the result of a balance call: a success flag, a result string and a SimpleTradeBalance,
 * each bound to its JSON name.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BalanceResponse extends ResponseBase<BalanceResponse.BalanceResult> {
    public static class BalanceResult extends ResultBase {
        @JsonProperty("success")
        public boolean success;

        @JsonProperty("result")
        public String result;

        @JsonProperty("balance")
        public SimpleTradeBalance balance;
    }
}
