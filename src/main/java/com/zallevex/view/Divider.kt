/*
 * A line view whose color reflects field state: the secondary text color when normal, the theme
 * selection color when focused, and a fixed red on error. It inflates its own layout and starts in
 * NORMAL.
 */
package com.zallevex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zallevex.R
import com.zallevex.util.ThemeUtils

class Divider : FrameLayout {
    private var dividerView: View? = null

    /**
     * Only the two-argument constructor exists, so the view is built from XML or with an explicit
     * AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_divider, this)
        dividerView = findViewById<View>(R.id.divider)
        setState(DividerState.NORMAL)
    }

    /**
     * Theme attributes are resolved on every call, so the normal and focus colors follow the
     * current theme.
     */
    fun setState(state: DividerState) {
        when (state) {
            DividerState.NORMAL -> dividerView?.setBackgroundColor(
                ThemeUtils.resolveThemeAttributeValue(
                    context,
                    R.attr.textSecondaryColor
                )
            )
            DividerState.FOCUS -> dividerView?.setBackgroundColor(
                ThemeUtils.resolveThemeAttributeValue(
                    context,
                    R.attr.selectionColor
                )
            )
            DividerState.ERROR -> dividerView?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.zallevex_red
                )
            )
        }
    }

    enum class DividerState {
        NORMAL, FOCUS, ERROR
    }
}
