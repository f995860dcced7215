package com.garravio.sdk.wallet

/**
 * A pending payment as the confirm-to-pay page shows it: the expiry both for display and in epoch
 * milliseconds, the amount to pay and the trade it belongs to.
 */
data class PaymentRecord(
    val expiredAtDisplay: String,
    val expiredAtMillis: Long,
    val currency: Currency,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val url: String?
)
