/*
 * Holds the options for ordering a card: a country map from COUNTRY_SELECT, delivery type names,
 * license and limit texts and a PDF link, all under upper-case JSON keys.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class ZallevexCardOrderOptionsResponse extends ResponseBase<ZallevexCardOrderOptionsResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        /**
         * Keys and values are both kept as plain strings from the JSON object.
         */
        @JsonProperty("COUNTRY_SELECT")
        public Map<String, String> countries;

        @JsonProperty("DELIVERY")
        public List<String> deliveryTypes;

        @JsonProperty("TEXT_LICENSE")
        public String textLicense;

        @JsonProperty("TEXT_LIMIT")
        public String textLimits;

        @JsonProperty("PDF_LIMIT")
        public String pdfUrl;
    }
}
