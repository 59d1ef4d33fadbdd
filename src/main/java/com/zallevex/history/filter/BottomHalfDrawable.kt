/*
 * Paints one solid, anti-aliased rectangle across the full width, with its height set by the
 * smaller of the bounds' centre coordinates. A lazily built ConstantState lets the framework clone
 * it with the same colour.
 */
package com.zallevex.history.filter

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * Fills a full-width horizontal band around the vertical centre,
 * as high as the smaller of the centre coordinates allows.
 */
class BottomHalfDrawable(color: Int) : Drawable() {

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
        // With bounds 0,0,40,100 the radius is min(20, 50) = 20, so the band runs from 50 - 20 =
        // 30 down to 100 - 30 = 70; with bounds 0,0,100,40 it covers the whole height, 0 to 40.
        val radius = min(centerX, centerY)
        canvas.drawRect(0.0f, bounds.centerY() - radius,
                bounds.width().toFloat(), bounds.bottom - (bounds.centerY() - radius), paint)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The state is built on the first request and reused after that. Each newDrawable gives a
     * separate instance with its own Paint, copying only the colour the paint holds at that
     * moment.
     */
    override fun getConstantState(): ConstantState? {
        if (cachedState == null) {
            cachedState = object : ConstantState() {
                override fun newDrawable(): BottomHalfDrawable {
                    return BottomHalfDrawable(paint.color)
                }

                override fun getChangingConfigurations() = 0
            }
        }

        return cachedState
    }
}
