/*
 * Amounts of one currency sold and another bought, read from JSON and marked Serializable so it
 * can be passed as a Java-serialized value; the Currency fields are enums, which serialize by
 * name.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleTradeBalance implements Serializable {

    @JsonProperty(value = "sellCurrency")
    public Currency sellCurrency;
    @JsonProperty(value = "sellAmount")
    public BigDecimal sellAmount;
    @JsonProperty(value = "buyCurrency")
    public Currency buyCurrency;
    @JsonProperty(value = "buyAmount")
    public BigDecimal buyAmount;
}
