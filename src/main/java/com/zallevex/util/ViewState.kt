/*
 * Lists three view states, NORMAL, SELECTED and ERROR; their ordinals follow this order.
 */
package com.zallevex.util

enum class ViewState {
    NORMAL, SELECTED, ERROR
}
