/*
 * A progress bar that picks its spinner from the theme at construction: the dark spinner on a
 * light theme and the white one otherwise.
 */
package com.zallevex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.zallevex.R
import com.zallevex.util.ThemeUtils

class ThemeAdaptiveProgressBar(context: Context?, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    init {
        applyTheme()
    }

    /**
     * Runs only once, from init, so a later theme change does not update the drawable.
     */
    private fun applyTheme() {
        indeterminateDrawable =
            if (ThemeUtils.isLightTheme(context)) ContextCompat.getDrawable(context, R.drawable.spinner_anim_dark)
            else ContextCompat.getDrawable(context, R.drawable.spinner_anim_white)
    }
}
