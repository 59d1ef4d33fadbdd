/*
 * Serializable payment deep link whose type is always PAYMENT, passed to the DeepLinkData
 * constructor; its nullable string fields are read through getters.
 */
package com.zallevex.deeplink.model

import java.io.Serializable

/**
 * Leaving out amount gives "0", but passing null explicitly keeps null; masterKey is null unless
 * given.
 */
data class PaymentDeepLinkData(
    private val language: String?,
    private val merchantId: String?,
    private val paymentAccountNumber: String?,
    private val amount: String? = "0",
    private val paymentAccountCurrency: String?,
    private val userAccountCurrency: String?,
    private val description: String?,
    private val signature: String?,
    private val masterKey: String? = null
) : DeepLinkData(DeepLinkType.PAYMENT), Serializable {

    fun getAmount() = amount

    fun getDescription() = description

    fun getMerchantId() = merchantId

    fun getPaymentAccountCurrency() = paymentAccountCurrency

    fun getPaymentAccountNumber() = paymentAccountNumber

    fun getSignature() = signature
}
