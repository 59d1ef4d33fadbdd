/*
 * Base behavior that repositions a child as the view it depends on changes. On each dependency
 * change it first records where the child starts, then hands the actual movement to the subclass's
 * updateChild. Subclasses read the recorded vertical start through getStartY.
 */
package com.zallevex.behavior

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class BehaviorInit<V : View> : CoordinatorLayout.Behavior<V>() {

    private var dependencyHeight = 0
    private var dependencyWidth = 0
    private var startY = 0f
    private var startX = 0f

    /**
     * Called only after the start positions are refreshed; its return value becomes the result of
     * onDependentViewChanged for CoordinatorLayout.
     */
    abstract fun updateChild(parent: CoordinatorLayout, child: V, dependency: View): Boolean

    protected fun getStartY(): Float {
        return startY
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependencyHeight == 0) {
            dependencyHeight = dependency.height
        }
        if (dependencyWidth == 0) {
            dependencyWidth = dependency.width
        }

        // Remember the child's start position again whenever the dependency is resized
        if (startY == 0f || dependencyHeight != dependency.height) {
            dependencyHeight = dependency.height
            // A child still at y 0 is taken to start just below the dependency, so a 300 px tall
            // dependency gives a start of 300.
            startY = if (child.y == 0f) {
                dependency.height.toFloat()
            } else {
                child.y
            }
        }
        if (startX == 0f || dependencyWidth != dependency.width) {
            dependencyWidth = dependency.width
            startX = child.x
        }

        return updateChild(parent, child, dependency)
    }
}
