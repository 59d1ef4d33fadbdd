/*
 * Implements the text-field action that leaves the given field unchanged.
 */
package com.zallevex.payoutexchange

import com.zallevex.transfer.ZallevexTextField

object NoOpAction : (ZallevexTextField) -> Unit {
    override fun invoke(editText: ZallevexTextField) { }
}
