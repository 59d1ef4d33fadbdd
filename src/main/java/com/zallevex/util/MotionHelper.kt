/*
 * Waits for one MotionLayout transition to finish and reports it to the Listener. attachListener
 * installs a transition listener, then arms a 600 ms fallback on the Handler. Whichever comes
 * first, completion or the timeout, runs cancelInsurance. That removes the pending fallback, calls
 * onTransitionDone and detaches the transition listener, so the other path no longer fires.
 */
package com.zallevex.util

import android.os.Handler
import android.util.Log
import androidx.constraintlayout.motion.widget.MotionLayout

private const val TAG = "MotionHelper"
private const val TRANSITION_TIMEOUT = 600L

class MotionHelper(private val motionLayout: MotionLayout, private val listener: Listener) {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so MotionHelper must be
     * created on a thread that has one.
     */
    private val handler = Handler()
    private val insuranceRunnable = Runnable {
        Log.d(TAG, "Execute insurance runnable")
        cancelInsurance()
    }

    interface Listener {
        fun onTransitionDone()
    }

    fun attachListener() {
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                Log.d(TAG, "TransitionStarted")
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                Log.d(TAG, "TransitionCompleted")
                cancelInsurance()
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
        // Armed after the listener is set, so a transition that never completes still ends in
        // onTransitionDone after TRANSITION_TIMEOUT ms.
        scheduleInsurance()
    }

    private fun cancelInsurance() {
        handler.removeCallbacks(insuranceRunnable)
        Log.d(TAG, "Remove insurance runnable")
        listener.onTransitionDone()
        clearListener()
    }

    private fun clearListener() {
        motionLayout.setTransitionListener(null)
    }

    private fun scheduleInsurance() {
        handler.postDelayed(insuranceRunnable, TRANSITION_TIMEOUT)
    }
}
