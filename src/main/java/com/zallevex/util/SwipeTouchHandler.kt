/*
 * Turns horizontal swipes on a view into onSwipeLeft or onSwipeRight calls. Every touch event goes
 * through onTouch, which runs its own distance check, then forwards the event to the Swipe helper.
 * isBusy blocks further hook calls from either detector until it is reset on ACTION_DOWN or
 * ACTION_CANCEL.
 */
package com.zallevex.util

import android.view.MotionEvent
import android.view.View
import com.github.pwittchen.swipe.library.rx2.SimpleSwipeListener
import com.github.pwittchen.swipe.library.rx2.Swipe
import kotlin.math.abs

abstract class SwipeTouchHandler(view: View) {
    private val gestureHelper: Swipe
    private var downX = 0f
    private var upX = 0f
    var isBusy = false

    init {
        gestureHelper = Swipe(100, 100).also {
            val gestureActions: SimpleSwipeListener = object : SimpleSwipeListener() {
                override fun onSwipedLeft(e: MotionEvent): Boolean {
                    if (!isBusy) {
                        isBusy = true
                        onSwipeLeft()
                    }
                    return super.onSwipedLeft(e)
                }

                override fun onSwipedRight(e: MotionEvent): Boolean {
                    if (!isBusy) {
                        isBusy = true
                        onSwipeRight()
                    }
                    return super.onSwipedRight(e)
                }
            }
            it.setListener(gestureActions)
        }
        // setOnTouchListener replaces any touch listener set on the view before.
        view.setOnTouchListener(View.OnTouchListener { v: View, event: MotionEvent ->
            onTouch(
                v,
                event
            )
        })
    }

    protected abstract fun onSwipeLeft()
    protected abstract fun onSwipeRight()

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isBusy = false
                downX = event.x
            }
            MotionEvent.ACTION_CANCEL -> {
                isBusy = false
                // upX is set only here, so the distance check below runs only after an
                // ACTION_CANCEL.
                upX = event.x
            }
            else -> {}
        }

        // A coordinate of exactly 0 counts as unset. For example, a press at 200 and a cancel at
        // 150 leave a 50 px gap, which is over 30, and downX > upX, so onSwipeLeft runs; both
        // values are then cleared either way.
        if (downX != 0f && upX != 0f && !isBusy) {
            if (abs(downX - upX) > 30) {
                isBusy = true
                if (downX > upX) {
                    onSwipeLeft()
                } else if (upX > downX) {
                    onSwipeRight()
                }
            }
            downX = 0f
            upX = 0f
        }

        gestureHelper.dispatchTouchEvent(event)
        // Returning true consumes every event, so the view's own touch handling never receives it.
        return true
    }
}
