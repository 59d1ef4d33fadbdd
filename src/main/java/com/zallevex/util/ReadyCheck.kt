/*
 * Declares one query, isReady, for implementers to report whether they are ready.
 */
package com.zallevex.util

interface ReadyCheck {

    fun isReady(): Boolean

}
