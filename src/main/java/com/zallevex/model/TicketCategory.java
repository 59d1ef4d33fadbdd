package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Entry of the ticket category list. No caller reads any member.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketCategory {
}
