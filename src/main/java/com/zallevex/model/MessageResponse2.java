/*
 * Response type whose result carries one Message, bound without explicit JSON names.
 */
package com.zallevex.model;

public class MessageResponse2 extends ResponseBase<MessageResponse2.MessageResult> {
    public static class MessageResult extends ResultBase {
        public Message message;
    }
}
