/*
 * Moves a view upward as the AppBarLayout it depends on scrolls, by half of an offset that grows
 * with the scroll, starting from the position BehaviorInit recorded.
 */
package com.zallevex.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.zallevex.R

class MoneyViewBehavior(private val context: Context, attrs: AttributeSet?) : BehaviorInit<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun updateChild(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val minHeight = context.resources.getDimension(R.dimen.toolbar_collapsed_size)
        // Simplifies to minHeight * (-y) / height: with height 300, minHeight 60 and y -240, 60 -
        // 60 / 5 = 48, so the child rises 24 px, while at y 0 the offset is 0.
        val offset = minHeight - (dependency.height - (-dependency.y)) / (dependency.height / minHeight)

        child.y = getStartY() - (offset / 2)

        Log.d(TAG,
            "Dependency Y coordinates: ${dependency.y} with ${dependency.measuredHeight} height" +
                "\nOffset = $offset" +
                "\nNew child Y position ${child.y} and startPosition ${getStartY()}")

        return true
    }

    companion object {
        private const val TAG = "MoneyViewBehavior"
    }
}
