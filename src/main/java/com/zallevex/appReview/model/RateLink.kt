/*
 * Represents a rating link as a sealed, parcelable type: either a placeholder object or an
 * External entry that Jackson reads from JSON, ignoring unknown fields.
 */
package com.zallevex.appReview.model

import android.net.Uri
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

sealed class RateLink : Parcelable {
  @Parcelize
  object UnspecifiedRateLink : RateLink()

  @JsonIgnoreProperties(ignoreUnknown = true)
  @Parcelize
  data class External(
      @JsonProperty("name") val name: String,
      @JsonProperty("url") val url: String,
      @JsonProperty("img") val img: String,
      @JsonProperty("url_preview") val urlPreview: String,
      @JsonProperty("is_best") val isBest: Boolean
  ) : RateLink() {
    /**
     * Parses url again on every call without checking it.
     */
    fun getUri(): Uri {
      return Uri.parse(url)
    }
  }
}
