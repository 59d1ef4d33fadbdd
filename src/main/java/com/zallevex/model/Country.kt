/*
 * Carries a country id and value parsed from JSON and makes them Parcelable; the secondary
 * constructor reads the fields in the order writeToParcel writes them.
 */
package com.zallevex.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Country (
    @JsonProperty("id") val id: Int?,
    @JsonProperty("value") val value: String?
): Parcelable {
    override fun describeContents() = 0

    /**
     * readValue keeps a null id apart from zero, and the safe cast yields null if the stored value
     * is not an Int.
     */
    constructor(parcel: Parcel): this (
        id = parcel.readValue(Int::class.java.classLoader) as? Int,
        value = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id-then-value order must match the constructor's reads, or the fields are misread.
        parcel.writeValue(id)
        parcel.writeString(value)
    }

    class CountryCreator: Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: CountryCreator = CountryCreator()
    }
}
