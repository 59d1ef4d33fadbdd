/*
 * Reply envelope for card limits: its Result carries the CardLimitsItem entries in limits, with
 * unknown JSON keys ignored.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

public class CardLimitsResponse extends ResponseBase<CardLimitsResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public List<CardLimitsItem> limits;
    }
}
