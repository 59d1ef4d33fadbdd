package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The "balance" object of a PairDetail. PairDetail parcels it through Java serialization, so it
 * must stay Serializable. No caller reads any member.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PairBalance implements Serializable {
}
