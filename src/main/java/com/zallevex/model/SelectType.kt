/*
 * Country list read from JSON that can also pass through an Android Parcel. It is written with
 * writeList and rebuilt by CREATOR through the Parcel constructor.
 */
package com.zallevex.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SelectType(@JsonProperty("country") val countryList: ArrayList<Country>?) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must match the read in the Parcel constructor. A null list is read back there as an
        // empty ArrayList.
        parcel.writeList(countryList)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0
    }

    constructor(parcel: Parcel) : this(ArrayList<Country>().apply {
        // The list starts empty and is filled in place. Country's class loader lets the parcel
        // rebuild its entries.
        parcel.readList(this, Country::class.java.classLoader)
    })

    companion object CREATOR : Parcelable.Creator<SelectType> {
        override fun createFromParcel(parcel: Parcel): SelectType {
            return SelectType(parcel)
        }

        override fun newArray(size: Int): Array<SelectType?> {
            return arrayOfNulls(size)
        }
    }
}
