/*
 * Draws a filled circle of radius min(centreX, centreY) and overlays a rectangle of the same
 * height over one side of it, so one end of the shape is round and the other flat. A lazily cached
 * ConstantState clones the drawable with the same colour and side.
 */
package com.zallevex.history.filter

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * Draws a shape rounded on one side only: a circle plus a rectangle
 * that squares off the left half when [left] is set, otherwise the right half.
 */
class HalfCircleDrawable(color: Int, private val left: Boolean) : Drawable() {

    private val paint: Paint = Paint()
    private var cachedState: ConstantState? = null

    init {
        paint.color = color
        paint.isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val centerX = bounds.centerX().toFloat()
        val centerY = bounds.centerY().toFloat()
        val radius = min(centerX, centerY)
        canvas.drawCircle(centerX, centerY, radius, paint)

        // With bounds 0,0,100,40 the circle spans x 30 to 70. When left is true the rectangle
        // covers x 0 to 50, which leaves a round right end. Otherwise it covers 50 to 100, which
        // leaves a round left end.
        canvas.drawRect(if (left) 0.0f else centerX, bounds.centerY() - radius,
                if (!left) bounds.width().toFloat() else centerX,
                bounds.bottom - (bounds.centerY() - radius), paint)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Any level change requests a redraw and returns true to report a visual change, although draw
     * never reads the level.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun getConstantState(): ConstantState? {
        if (cachedState == null) {
            cachedState = object : ConstantState() {
                override fun newDrawable(): HalfCircleDrawable {
                    return HalfCircleDrawable(paint.color, left)
                }

                override fun getChangingConfigurations() = 0
            }
        }

        return cachedState
    }
}
