/*
 * Receives either a click, together with its view, or a cancellation.
 */
package com.zallevex.view

import android.view.View

interface ActionListener {
    fun onClicked(view: View)

    fun onCancelled()
}
