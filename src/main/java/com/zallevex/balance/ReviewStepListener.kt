/*
 * Declares callbacks for a step being selected or changed, and for all steps completing.
 */
package com.zallevex.balance

interface ReviewStepListener {
    fun onStepSelected(step: Int)

    fun onStepChanged(step: Int)

    fun onStepsCompleted()
}
