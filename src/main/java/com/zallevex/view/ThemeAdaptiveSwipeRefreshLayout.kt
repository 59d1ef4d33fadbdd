/*
 * A pull-to-refresh layout whose indicator colors follow the theme: a white background with a grey
 * arrow on light themes, and a dark card background with a white arrow otherwise.
 */
package com.zallevex.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zallevex.R
import com.zallevex.util.ThemeUtils

class ThemeAdaptiveSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    init {
        applyTheme()
    }

    private fun applyTheme() {

        // Runs once at construction, and each of the two color calls reads the theme separately.
        setProgressBackgroundColorSchemeResource(
            if (ThemeUtils.isLightTheme(context)) R.color.white else R.color.darkCard
        )
        setColorSchemeResources(
            if (ThemeUtils.isLightTheme(context)) R.color.grey else R.color.white
        )
    }
}
