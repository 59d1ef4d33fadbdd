/*
 * Text input field model that adds a maximum length from the JSON key maxlength.
 */
package com.zallevex.model;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextField extends Field {

	@JsonProperty("maxlength")
	public int maxlength;

	protected TextField(Parcel in) {
		super(in);
	}

}
