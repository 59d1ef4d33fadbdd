package com.zallevex.deeplink

import com.zallevex.deeplink.model.DeepLinkData

/**
 * Holds the most recently stored [DeepLinkData] until it is cleared.
 */
object DeepLinkHolder {

    // Holds the data from a deep link until it is cleared.
    private var deepLinkData: DeepLinkData? = null

    /**
     * Has no effect.
     */
    fun setEnabled(isEnabled: Boolean) {
    }

    /**
     * Stores a [DeepLinkData] instance.
     *
     * @param deepLinkData The data from an incoming deep link.
     */
    fun setDeepLinkData(deepLinkData: DeepLinkData) {
        // Overwrites any earlier value, so only the latest deep link is kept.
        this.deepLinkData = deepLinkData
    }

    /**
     * Clears any stored deep link data.
     */
    fun clearDeepLinkData() {
        this.deepLinkData = null
    }

    /**
     * Retrieves the stored deep link data.
     *
     * @return The stored [DeepLinkData] or `null` if no data is currently held.
     */
    fun getDeepLinkData(): DeepLinkData? {
        // Reading does not clear the value; it stays until clearDeepLinkData is called.
        return deepLinkData
    }
}
