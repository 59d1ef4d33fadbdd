/*
 * Lets an address row pass its address and label to its screen.
 */
package com.zallevex.cryptoaddress

interface AddressCopyListener {
    fun onAddressCopy(address: String, label: String)
}
