/*
 * Declares callbacks for a selected menu item's visibility animation and for loading-state
 * changes.
 */
package com.zallevex.util

import com.zallevex.MainActivity

interface ScreenCallback {

    fun onMenuItemSelected(visibilityAnimation: MainActivity.VisibilityAnimation)

    fun onLoadingChanged(loading: Boolean)

}
