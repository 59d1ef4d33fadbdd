/*
 * Request body asking for one page of a card's transaction history; Jackson writes idCard as "id"
 * and elementsCount as "txnCount". Instances come only from Builder, since the constructor is
 * private. A builder field left unset goes out as null for the id and 0 for page and count.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardHistoryRequest {

    @JsonProperty("id")
    public String idCard;

    @JsonProperty("page")
    public int page;

    @JsonProperty("txnCount")
    public int elementsCount;

    private CardHistoryRequest(Builder builder) {
        idCard = builder.idCard;
        page = builder.page;
        elementsCount = builder.elementsCount;
    }

    public static final class Builder {
        private String idCard;
        private int page;
        private int elementsCount;

        public Builder() {
        }

        public Builder idCard(String val) {
            idCard = val;
            return this;
        }

        public Builder page(int val) {
            page = val;
            return this;
        }

        public Builder elementsCount(int val) {
            elementsCount = val;
            return this;
        }

        public CardHistoryRequest build() {
            return new CardHistoryRequest(this);
        }
    }

}
