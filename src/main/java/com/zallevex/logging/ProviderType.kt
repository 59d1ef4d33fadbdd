package com.zallevex.logging

/**
 * Enumerates the platform service providers.
 */
enum class ProviderType {

    /**
     * TrackingManager.getProviderType only ever returns GOOGLE.
     */
    UNKNOWN,

    GOOGLE,

    HUAWEI
}
