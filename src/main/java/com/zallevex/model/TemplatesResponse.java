package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

public class TemplatesResponse extends ResponseBase<TemplatesResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        /**
         * Templates nested under two string keys. logotypes is keyed separately.
         */
        public Map<String, Map<String, Template>> list;

        public Map<String, PaymentSystemInfo> logotypes;

    }
}
