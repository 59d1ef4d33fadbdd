/*
 * Request body for ordering a card. It carries the delivery choice, contact data, a delivery
 * address and a residence address, the card currency and type, acceptance of the terms, and the
 * holder's name and birth date. Fields without JsonProperty go out under their own names.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.zallevex.util.BooleanYesNullSerializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderCardRequest {
    public int delivery;
    public String email;
    /**
     * cardAddressDelivery is written under card_address_delivery through BooleanYesNullSerializer
     * instead of as a plain JSON boolean.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("card_address_delivery")
    @JsonSerialize(using = BooleanYesNullSerializer.class)
    public boolean cardAddressDelivery;
    /**
     * country, address, address2, city and zipCode are left out when null, while the _res fields
     * carry no such inclusion rule here.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String country;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String address;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String address2;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String city;

    @JsonProperty("address_res")
    public String addressRes;
    @JsonProperty("address2_res")
    public String address2Res;
    @JsonProperty("city_res")
    public String cityRes;
    @JsonProperty("country_res")
    public String countryRes;

    public String phone;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("zipCode")
    public String zipCode;
    @JsonProperty("zipCode_res")
    public String zipCodeRes;
    @JsonProperty("currency_card")
    public Currency currencyCard;
    @JsonProperty("type_card")
    public CardType typeCard;
    @JsonProperty("card_terms_cond")
    public boolean cardTermsCond;
    @JsonProperty("firstName")
    public String firstName;
    @JsonProperty("lastName")
    public String lastName;
    @JsonProperty("dateOfBirth")
    public String dateOfBirth;
}
