/*
 * Declares a single no-argument callback, onAction, for implementers to run an action.
 */
package com.zallevex.util

interface ActionCallback {
    fun onAction()
}
