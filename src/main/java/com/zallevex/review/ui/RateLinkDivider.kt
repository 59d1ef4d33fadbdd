package com.zallevex.review.ui

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Draw a line between items in RecyclerView
 *
 * @param context Context required for getting a drawable
 * @param drawableId Divider resource
 * @property startInset Left divider shift
 * @property endInset Right divider shift
 */
class RateLinkDivider(
        context: Context,
        @DrawableRes drawableId: Int,
        private val startInset: Int,
        private val endInset: Int): RecyclerView.ItemDecoration() {
    // Null if the resource was not found; then no divider is drawn.
    private val divider = ContextCompat.getDrawable(context, drawableId)

    /**
     * Draws below every attached child, the last one included, using layout positions; translation
     * from item animations is not followed.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Return if drawable was not loaded by some reason
        val dr = divider ?: return

        // Horizontal bounds are the same for every row: inside the list padding, shifted by the
        // insets.
        val left = parent.paddingLeft + startInset
        val right = parent.width - parent.paddingRight - endInset
        parent.children.forEach { child ->
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts right under the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dr.intrinsicHeight
            dr.setBounds(left, top, right, bottom)
            dr.draw(c)
        }
    }
}
