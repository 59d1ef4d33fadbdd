/*
 * Holds one labelled entry of a crypto address description, such as an address value and an
 * optional button caption. Jackson fills it from the JSON keys label, value and button, and it is
 * written to and read from a Parcel in a fixed order. CryptoAddressDescription calls
 * createFromParcel directly to read each item inline.
 */
package com.zallevex.model.cryptGetAddress

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CryptoAddressDescriptionItem(
    @JsonProperty("label") val label: String = "",
    @field:JsonProperty("value") @JsonProperty("value") val address: String? = null,
    @field:JsonProperty("button") @JsonProperty("button") val buttonText: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here, label then address then buttonText, must match the reads in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(address)
        out.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<CryptoAddressDescriptionItem> {
        /**
         * Asserting label as non-null is safe for data from writeToParcel, since label defaults to
         * an empty string rather than null.
         */
        override fun createFromParcel(parcel: Parcel) =
            CryptoAddressDescriptionItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CryptoAddressDescriptionItem?> = arrayOfNulls(size)
    }
}
