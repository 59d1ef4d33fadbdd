/*
 * Serializable, open base class for deep link data, tagged with a DeepLinkType.
 */
package com.zallevex.deeplink.model

import java.io.Serializable

open class DeepLinkData(private val type: DeepLinkType) : Serializable {

    fun getType() = type
}
