/*
 * Response whose result carries a map of Template objects keyed by string, with unknown result
 * keys ignored.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

public class PaymentSystemTemplatesResponse extends ResponseBase<PaymentSystemTemplatesResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {
        public Map<String, Template> list;
    }
}
