/*
 * Describes a crypto deposit address: a title, min and max limits, a description and a list of
 * labelled items. Jackson fills it by property name, and it travels as a Parcelable, with the
 * items written inline after their count.
 */
package com.zallevex.model.cryptGetAddress

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CryptoAddressDescription(
    val title: String? = null,
    val min: String = "",
    val max: String = INFINITY,
    val desc: String? = null,
    val items: List<CryptoAddressDescriptionItem> = emptyList()
) : Parcelable {

    /**
     * The check is true only when max equals "inf", which includes the case where max was absent
     * and kept its default.
     */
    val maxIsInfinity: Boolean
        get() = max == INFINITY

    override fun describeContents() = 0

    /**
     * The item count is written before the items so that createFromParcel knows how many to read.
     * For example, two items produce the count 2 followed by six strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(min)
        out.writeString(max)
        out.writeString(desc)
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
    }

    companion object {

        const val INFINITY = "inf"

        @JvmField
        val CREATOR: Parcelable.Creator<CryptoAddressDescription> = object : Parcelable.Creator<CryptoAddressDescription> {

            // The non-null assertions on min and max hold for Parcels made by writeToParcel,
            // because those fields are never null.
            override fun createFromParcel(parcel: Parcel) =
                CryptoAddressDescription(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    mutableListOf<CryptoAddressDescriptionItem>().apply {
                        // readInt runs once, when the range is built, so the loop reads exactly
                        // the number of items that was written.
                        for (i in 0 until parcel.readInt())
                            add(CryptoAddressDescriptionItem.createFromParcel(parcel))
                    }
                )

            override fun newArray(size: Int): Array<CryptoAddressDescription?> = arrayOfNulls(size)
        }
    }
}
