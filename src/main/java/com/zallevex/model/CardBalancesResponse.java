/*
 * Envelope for a card-balances reply: the shared response base carries a Result whose list holds
 * the CardBalance entries.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

public class CardBalancesResponse extends ResponseBase<CardBalancesResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public List<CardBalance> list;
    }
}
