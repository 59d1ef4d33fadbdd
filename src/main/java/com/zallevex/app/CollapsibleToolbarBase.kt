/*
 * Animates a collapsing app bar by changing the AppBarLayout's height between the toolbar's
 * measured height (collapsed) and the bar's own measured height (expanded), and moves a
 * MotionLayout's progress in step with it. Subclasses supply the three views through the abstract
 * getters and must call bindViews before any state change, because checkViews throws otherwise.
 * Both heights are measured once, on the first animation, and reused after that.
 */
package com.zallevex.app

import android.animation.ValueAnimator
import android.os.Handler
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.zallevex.view.Toolbar
import com.zallevex.view.Toolbar.ToolbarState
import kotlin.math.abs

abstract class CollapsibleToolbarBase : BaseCounterActivity() {

    protected var toolbarLocked: Boolean = false

    private var appBarLayout: AppBarLayout? = null
    private var motionLayout: MotionLayout? = null
    private var toolbar: Toolbar? = null

    /**
     * A value of -1 means the height has not been measured yet; measureHeights replaces it on the
     * first animation.
     */
    private var collapsedHeight: Int = -1
    protected var expandedHeight: Int = -1
        private set

    protected var toolbarState: ToolbarState = ToolbarState.EXPANDED

    private fun checkViews() {
        if (appBarLayout == null || toolbar == null || motionLayout == null) {
            throw RuntimeException("You should first init views with parent method initViews()")
        }
    }

    private fun animateToState(state: ToolbarState, duration: Int) {
        // Asking for the current state does nothing; only toolbarState decides this, and
        // animateToState never updates it itself.
        if (toolbarState == state) return
        measureHeights()
        val targetHeight = if (state == ToolbarState.COLLAPSED) {
            collapsedHeight
        } else expandedHeight

        val animator = createHeightAnimator(targetHeight, duration)
        animator?.duration = duration.toLong()
        animator?.start()
    }

    private fun createHeightAnimator(targetHeight: Int, duration: Int): ValueAnimator? {
        // Returns null when no bar is bound, so the safe calls in animateToState skip the
        // animation.
        val it = appBarLayout ?: return null
        // The animation starts from the bar's current height, so a new request continues from
        // wherever the bar is.
        val startHeight = it.measuredHeight
        val animator = ValueAnimator.ofInt(startHeight, targetHeight)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = it.layoutParams
            layoutParams?.height = value
            it.layoutParams = layoutParams
            // Progress of the motion layout follows how far the bar has shrunk from its expanded height
            val delta = abs(startHeight - targetHeight)
            val diffTo = expandedHeight - value
            // For example, with expanded 300 and collapsed 100, collapsing gives delta 200; at
            // value 200 the progress is 0.5, and at 100 it is 1.0.
            motionLayout?.progress = diffTo.toFloat() / delta.toFloat()
        }
        animator.duration = duration.toLong()
        return animator
    }

    fun measureHeights() {
        // Measures again only while either height is still zero or below; if the toolbar is null,
        // both stay unset.
        if (collapsedHeight <= 0 || expandedHeight <= 0) {
            collapsedHeight = toolbar?.measuredHeight ?: return
            expandedHeight = appBarLayout?.measuredHeight ?: return
        }
    }

    protected val isExpanded: Boolean get() = toolbarState == ToolbarState.EXPANDED

    protected fun bindViews() {
        appBarLayout = getAppBarLayout()
        motionLayout = getMotionLayout()
        toolbar = getToolbar()
    }

    abstract fun getAppBarLayout(): AppBarLayout?
    abstract fun getMotionLayout(): MotionLayout?
    abstract fun getToolbar(): com.zallevex.view.Toolbar?

    protected fun expandDelayed(duration: Int) {
        checkViews()
        // After 200 ms the bar goes back to wrap_content, so it sizes to its content instead of a
        // fixed pixel height; the cast needs a ConstraintLayout parent.
        Handler().postDelayed({
            val params = appBarLayout?.layoutParams as ConstraintLayout.LayoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            appBarLayout?.layoutParams = params
            toolbarState = ToolbarState.EXPANDED
        }, 200)
    }

    protected fun changeToolbarState(toolbarSize: ToolbarState, duration: Int) {
        checkViews()
        animateToState(toolbarSize, duration)
    }
}
