/*
 * A single-method functional interface, so a Kotlin lambda can stand in for it.
 */
package com.zallevex.view

fun interface Callback {
    fun invoke()
}
