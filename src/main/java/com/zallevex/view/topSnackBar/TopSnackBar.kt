/*
 * Shows a message bar pinned to the top of the screen, built on Material's BaseTransientBottomBar
 * with a custom content view. The static show finds a host parent, inflates and fills the content,
 * and shows it with indefinite duration. It then posts its own dismissal after 2500 ms. An upward
 * swipe past a dimension threshold closes it sooner, and the shown flag lets only the first of
 * these paths run the dismissal.
 */
package com.zallevex.view.topSnackBar

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zallevex.R
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class TopSnackBar(parent: ViewGroup, content: TopSnackBarView) :
    BaseTransientBottomBar<TopSnackBar>(parent, content, content) {

    private var shown = false

    init {
        val distanceToClose =
            context.resources.getDimension(R.dimen.snackbar_swipe_distance_to_close)
        // Removes the default snackbar background and padding so only the inflated content is
        // drawn.
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
        val layoutParams = view.layoutParams
        // Gravity is moved to TOP only for these two layout param types; any other parent leaves
        // the bar at its default position.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.gravity = Gravity.TOP
            view.layoutParams = layoutParams
        } else if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.gravity = Gravity.TOP
            view.layoutParams = layoutParams
        }

        var y1 = 0F
        var y2 = 0F

        view.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    y1 = event.y
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    y2 = event.y
                    val yDiff = abs(y2 - y1)
                    // Only upward drags close it, since y2 < y1 means the finger moved up.
                    // Example: with a 40px threshold, a drag from y=100 to y=50 closes the bar,
                    // but one from 100 to 150 does not.
                    if (yDiff > distanceToClose && y2 < y1) {
                        dismissWithAnimation()
                        // Detaching the listener keeps later MOVE events from dismissing again.
                        view.setOnTouchListener(null)
                    }
                }
                else -> {
                }
            }
            // Returning true consumes every event, so MOVE and UP keep arriving after DOWN.
            true
        }
    }

    override fun show() {
        super.show()
        shown = true
    }

    fun dismissWithAnimation() {
        if (shown) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_snack_bar))
            view.visibility = View.GONE
            shown = false
            dismiss()
        }
    }

    companion object {
        // Walks up the hierarchy: a CoordinatorLayout or the content FrameLayout wins, else the topmost FrameLayout seen
        private fun findContentParent(view: View): ViewGroup? {
            var check: View? = view
            var contentView: ViewGroup? = null
            do {
                if (check is CoordinatorLayout) {
                    return check
                }
                if (check is FrameLayout) {
                    if (check.id == android.R.id.content) {
                        return check
                    }

                    contentView = check
                }

                if (check != null) {
                    val parent = check.parent
                    // The walk ends when the parent is not a View, as at a window's root.
                    check = if (parent is View) parent else null
                }
            } while (check != null)

            // Null when no FrameLayout or CoordinatorLayout is found; show then returns without
            // displaying anything.
            return contentView
        }

        fun show(view: View, message: String, background: Drawable) {
            val parent = findContentParent(view) ?: return
            val customView = LayoutInflater.from(view.context)
                .inflate(R.layout.snackbar_view_inflation, parent, false) as TopSnackBarView

            customView.apply {
                snackBarText.text = message
                snackBarBackground.background = background

                // Pads the top by the system window inset so the text clears the status bar.
                setOnApplyWindowInsetsListener { v, insets ->
                    v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                    insets.consumeSystemWindowInsets()
                }
            }
            val snackbar = TopSnackBar(parent, customView)
                .setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)

            snackbar.show()
            // LENGTH_INDEFINITE means the bar never times out by itself; this call closes it after
            // 2500 ms unless a swipe already did.
            view.postDelayed({ snackbar.dismissWithAnimation() }, 2500)
        }
    }
}
