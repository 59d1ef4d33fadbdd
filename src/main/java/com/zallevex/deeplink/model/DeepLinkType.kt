/*
 * Enum of deep link kinds, each paired with a lowercase string value from getValue.
 */
package com.zallevex.deeplink.model

enum class DeepLinkType(private val value: String) {
    NONE("none"),
    PAYMENT("payment");

    fun getValue() = value
}
