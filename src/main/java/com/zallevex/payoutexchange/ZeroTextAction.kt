/*
 * Implements the text-field action that sets the given field to "0".
 */
package com.zallevex.payoutexchange

import com.zallevex.transfer.ZallevexTextField

object ZeroTextAction : (ZallevexTextField) -> Unit {
    override fun invoke(editText: ZallevexTextField) { editText.setText("0") }
}
