/*
 * Maps the theme index to a motion layout state: dark to end, light to start.
 */
package com.zallevex.settings

import com.zallevex.R

object ThemeViewIds {
    val viewIds = arrayOf(
        R.id.end,
        R.id.start
    )
}
