/*
 * Carries the texts, phone and button caption for a phone verification prompt, filled by Jackson
 * from JSON and passed between Android components as a Parcelable. The fields are written to a
 * Parcel and read back in the same fixed order by the CREATOR companion. The JSON key text maps to
 * firstPartText, text2 to secondPartText and button to buttonTitle.
 */
package com.zallevex.model.bindPhone

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneVerificationInfo(
    @JsonProperty("title")
    val title: String?,

    @JsonProperty("text")
    val firstPartText: String?,

    @JsonProperty("phone")
    val phone: String?,

    @JsonProperty("text2")
    val secondPartText: String?,

    @JsonProperty("button")
    val buttonTitle: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The five strings go out in declaration order, and createFromParcel must read them in exactly
     * this order or the values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.firstPartText)
        out.writeString(this.phone)
        out.writeString(this.secondPartText)
        out.writeString(this.buttonTitle)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PhoneVerificationInfo> {

        override fun createFromParcel(parcel: Parcel) = PhoneVerificationInfo(
            title = parcel.readString(),
            firstPartText = parcel.readString(),
            phone = parcel.readString(),
            secondPartText = parcel.readString(),
            buttonTitle = parcel.readString()
        )

        /**
         * Android calls this to size arrays of this type; each slot starts null.
         */
        override fun newArray(size: Int): Array<PhoneVerificationInfo?> = arrayOfNulls(size)
    }
}
