/*
 * Request body for creating a support ticket; because of NON_NULL inclusion, any field left null,
 * such as operationId, is left out of the JSON instead of being sent as null.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ComposeTicketRequest {

    @JsonProperty("category")
    public String category;

    @JsonProperty("subject")
    public String subject;

    @JsonProperty("message")
    public String message;

    @JsonProperty("email")
    public String email;

    @JsonProperty("operationId")
    public String operationId;

}
