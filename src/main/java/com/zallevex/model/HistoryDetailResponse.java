/*
 * Wraps the reply for one history entry, whose result object carries either an error list or the
 * entry itself.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

public class HistoryDetailResponse extends ResponseBase<HistoryDetailResponse.Result> {

    /**
     * One ObjectMapper is shared by all instances and used only for convertValue.
     */
    private static final ObjectMapper mObjectMapper;

    static {
        mObjectMapper = new ObjectMapper();
    }

    /**
     * Jackson hands the raw result object here as a map. A non-empty "error" list becomes
     * result.error; otherwise the whole map is converted to a HistoryItem, so {"error": []} still
     * yields an item.
     */
    @JsonProperty("result")
    public void setResult(Map<String, Object> result) {
        this.result = new Result();
        List<ResultBase.ResultError> errors = null;
        Object errorObject = result.get("error");
        if (errorObject != null) {
            errors = mObjectMapper.convertValue(errorObject, new TypeReference<List<ResultBase.ResultError>>() {
            });
        }
        if (errors == null || errors.isEmpty()) {
            this.result.item = mObjectMapper.convertValue(result, HistoryItem.class);
        } else {
            this.result.error = errors;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public HistoryItem item;
    }

}
