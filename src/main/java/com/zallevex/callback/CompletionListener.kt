/*
 * Single-method callback that implementers use to receive a completion signal.
 */
package com.zallevex.callback

interface CompletionListener {
    fun onComplete()
}
