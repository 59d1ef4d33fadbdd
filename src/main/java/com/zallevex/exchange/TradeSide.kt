/*
 * Enum for the trade direction, BUY or SELL, with NOTHING for neither.
 */
package com.zallevex.exchange

enum class TradeSide {
    BUY, SELL, NOTHING
}
