/*
 * Holds a pending payment's expiry, amount and trade details. formattedAmount is computed once at
 * construction and is left out of equals and copy.
 */
package com.garravio.sdk.wallet

data class PendingPaymentData(
    val expiryDisplayDate: String,
    val expiryMillis: Long,
    val currency: Currency,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val redirectUrl: String?,
) {
    val formattedAmount: String = formatCurrencyAmount(amount, currency)
}
