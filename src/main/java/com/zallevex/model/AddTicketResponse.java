package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to "ticketAdd" and "ticketReviewAdd": the new ticket and its first message, whose ids
 * files are attached to afterwards.
 */
public class AddTicketResponse extends ResponseBase<AddTicketResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public String id;
        public String messageId;
        /**
         * Text for the user. This string sits inside the outer result object; it is not the
         * envelope's result field.
         */
        public String result;
    }
}
