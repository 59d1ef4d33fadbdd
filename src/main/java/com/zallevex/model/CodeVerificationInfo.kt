/*
 * Holds a description taken from the JSON key "text" and passes it between Android components as a
 * Parcelable by writing and reading that one nullable string.
 */
package com.zallevex.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CodeVerificationInfo(
    @JsonProperty("text") val description: String?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
    }

    class CodeVerificationInfoCreator: Parcelable.Creator<CodeVerificationInfo>
    {
        override fun newArray(size: Int): Array<CodeVerificationInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads back the single string that writeToParcel wrote, so a null description stays null.
         */
        override fun createFromParcel(inp: Parcel): CodeVerificationInfo {
            return CodeVerificationInfo(
                description = inp.readString(),
            )
        }
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, the form Android looks up when recreating a
        // Parcelable.
        @JvmField
        val CREATOR: Parcelable.Creator<CodeVerificationInfo> = CodeVerificationInfoCreator()
    }
}
