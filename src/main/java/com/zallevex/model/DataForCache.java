/*
 * Reply envelope whose Result carries a "pictures" list of strings; unknown JSON keys are ignored
 * on both the envelope and Result.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataForCache extends ResponseBase<DataForCache.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        @JsonProperty("pictures")
        public List<String> pictures;
    }
}
