/*
 * Implements the text-field action that empties the given field.
 */
package com.zallevex.payoutexchange

import com.zallevex.transfer.ZallevexTextField

object ClearTextAction : (ZallevexTextField) -> Unit {
    override fun invoke(editText: ZallevexTextField) { editText.clearText() }
}
