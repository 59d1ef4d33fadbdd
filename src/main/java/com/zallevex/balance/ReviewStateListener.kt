/*
 * Declares callbacks to show or hide progress and to show a given step.
 */
package com.zallevex.balance

interface ReviewStateListener {
    fun setProgressVisible(visible: Boolean)

    fun hideProgress()

    fun showStep(step: Int)
}
