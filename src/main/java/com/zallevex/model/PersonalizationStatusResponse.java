/*
 * Binds the result to a message string and to a status that is parsed into PersonalizationStatus
 * from its lowercase JSON value.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Ответ со статусом прохождения персонализации.
 */
public class PersonalizationStatusResponse extends ResponseBase<PersonalizationStatusResponse.Result>
{
	@JsonIgnoreProperties(ignoreUnknown = true)
	static public class Result extends ResultBase
	{
        @JsonProperty("message")
        public String message;
        /**
         * Stays null when the "status" key is missing.
         */
        @JsonProperty("status")
        public PersonalizationStatus status;
	}
}
