/*
 * Slides a LinearLayout up together with the AppBarLayout it depends on and fades its title text
 * as it goes, stopping both once the bar has scrolled a capped distance.
 */
package com.zallevex.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.zallevex.R

import kotlin.math.abs

class RecentBehavior(
    private val context: Context,
    attrs: AttributeSet?
) : BehaviorInit<LinearLayout>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun updateChild(
        parent: CoordinatorLayout,
        child: LinearLayout,
        dependency: View
    ): Boolean {
        val minHeight = context.resources.getDimension(R.dimen.toolbar_collapsed_size)
        // Cap on travel is the bar height less the collapsed size divided by 2.5, so height 300
        // and minHeight 60 give 276.
        val maxOffset = dependency.height - (minHeight / 2.5f)
        val offset = if (abs(dependency.y) > maxOffset) maxOffset else abs(dependency.y)

        child.y = getStartY() - offset

        // Because offset never exceeds maxOffset, alpha runs from 1 down to 0; with maxOffset 276
        // and y -138 it is 0.5. The child layout must contain a text_title TextView.
        child.findViewById<TextView>(R.id.text_title).alpha = 1 - offset / maxOffset

        Log.d(TAG,
            "Appbar offset: ${abs(dependency.y)}" +
                "; Recent Y position: ${child.y}" +
                "; Recent Y start position: ${getStartY()}")

        return true
    }

    companion object {
        private const val TAG = "RecentBehavior"
    }
}
