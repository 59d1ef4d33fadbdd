/*
 * Enum of two exchange modes, MAIN and ORDER.
 */
package com.zallevex.exchange

enum class ExchangeMode {
    MAIN, ORDER
}
