/*
 * Callback that receives a connection state as a boolean flag.
 */
package com.zallevex.callback

interface ConnectionListener {
    fun onConnectionChanged(isConnected: Boolean)
}
