/*
 * Builds the filter sent when asking for history: an id, currency, date range, transaction type
 * and an append value. Because the class is NON_NULL, unset fields are left out, so setting only
 * id sends just {"id": ...}.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HistoryRequest {
    @JsonProperty("id")
    public String id;
    @JsonProperty("curr")
    public Currency currency;
    @JsonProperty("date_from")
    public String dateFrom;
    @JsonProperty("date_to")
    public String dateTo;
    @JsonProperty("type")
    public TransactionType type;
    @JsonProperty("append")
    public String append;
}
