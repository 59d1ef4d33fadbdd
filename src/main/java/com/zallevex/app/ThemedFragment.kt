/*
 * Styles the window when each fragment's view is created. The window background and the
 * light-status-bar setting come from the theme's StyleableAttrs.ThemeColors, and the view is
 * padded to the top and bottom system window insets.
 */
package com.zallevex.app

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.zallevex.StyleableAttrs

open class ThemedFragment : Fragment() {

    private fun setLightStatusBar(light: Boolean) {
        activity?.window?.apply {
            decorView.apply {
                val flags = systemUiVisibility
                val lightStatusBarFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                systemUiVisibility = if (light) {
                    flags or lightStatusBarFlag
                } else {
                    // Clears only the light-status-bar bit and keeps all other visibility flags.
                    flags and lightStatusBarFlag.inv()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // The typed array is read by position and must be recycled after the last read.
        val attrs = view.context.obtainStyledAttributes(StyleableAttrs.ThemeColors)
        activity.window.setBackgroundDrawable(attrs.getDrawable(0))
        // The light status bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(attrs.getBoolean(3, false))
        }
        attrs.recycle()
        view.setOnApplyWindowInsetsListener(this::adjustInsets)
    }

    open fun adjustInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
        // Consuming the insets keeps them from reaching child views; subclasses override this
        // method to handle insets differently.
        return insets.consumeSystemWindowInsets()
    }
}
