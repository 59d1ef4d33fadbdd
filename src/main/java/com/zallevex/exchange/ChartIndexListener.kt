/*
 * Extends BackPressListener with a callback that reports a new chart index position.
 */
package com.zallevex.exchange

import com.zallevex.util.BackPressListener

interface ChartIndexListener: BackPressListener {
    fun onIndexChanged(position: Int)
}
