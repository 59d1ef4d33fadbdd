/*
 * Counts down from totalSeconds to zero once per second, showing each value in a TextView as
 * minutes and seconds. A Timer thread formats the text and posts it through a Handler, which
 * updates the view on the handler's thread.
 */
package com.zallevex.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.TextView
import com.zallevex.R
import java.util.Timer
import java.util.TimerTask

class CountdownTimer {
    private val context: Context

    constructor(context: Context, timerTextView: TextView, totalSeconds: Int) {
        this.context = context
        // Needs a Looper on the constructing thread, normally the main thread, because the view is
        // touched from this callback.
        val handler =
            Handler { message ->
                timerTextView.text = message.obj as String
                true
            }
        val timer = Timer()
        val timerTask = object : TimerTask() {
            var seconds = totalSeconds
            override fun run() {
                val message = Message()
                message.obj = formatTime(seconds)
                handler.sendMessage(message)
                // The zero tick is still posted before cancelling, so totalSeconds of 3 shows 3,
                // 2, 1 and 0 over about three seconds.
                if (seconds == 0) {
                    timer.cancel()
                    return
                }
                seconds--
            }
        }
        timer.schedule(timerTask, 0, 1000)
    }

    /**
     * For example, 125 seconds passes "2" and "5" to the timer_string format; seconds are not
     * zero-padded here.
     */
    fun formatTime(secondsAmount: Int): String {
        return context.getString(
            R.string.timer_string,
            (secondsAmount / 60).toString(),
            (secondsAmount % 60).toString()
        )
    }
}
