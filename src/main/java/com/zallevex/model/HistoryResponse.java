/*
 * Carries a page of history as a list of HistoryItem entries plus a turnover flag, alongside what
 * ResultBase holds.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

public class HistoryResponse extends ResponseBase<HistoryResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public List<HistoryItem> list;
        public boolean turnover;
    }

}
