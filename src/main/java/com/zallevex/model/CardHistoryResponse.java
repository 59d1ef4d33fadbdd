/*
 * Reply to a CardHistoryRequest: its Result carries the page of CardHistoryElement entries under
 * "list" plus the "totalCount" number, and unknown JSON keys are skipped.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardHistoryResponse extends ResponseBase<CardHistoryResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        @JsonProperty("list")
        public List<CardHistoryElement> list;

        @JsonProperty("totalCount")
        public int totalCount;
    }
}
