/*
 * Card verification request body made of address and contact strings; of its fields, only address2
 * is marked to be left out of the JSON when null.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyCardRequest {

    public String address;
    public String zipCode;
    public String city;
    public String country;
    public String id;
    public String phone;
    public String email;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String address2;
}
