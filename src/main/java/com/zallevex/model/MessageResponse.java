/*
 * Response whose result holds a list of Message objects on top of ResultBase.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

public class MessageResponse extends ResponseBase<MessageResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public ArrayList<Message> list;
    }

}
