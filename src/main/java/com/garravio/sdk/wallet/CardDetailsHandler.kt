package com.garravio.sdk.wallet

import java.util.UUID

/**
 * Applies a payment code response and restarts the countdown.
 */
internal class CardDetailsHandler(
    private val viewModel: WalletViewModel,
) {
    /**
     * Processes the payment code response.
     * Stores the code and its expiry (seconds converted to milliseconds), then starts the countdown.
     */
    suspend fun handle(response: PaymentCodeResponse) {
        viewModel.setRequestId(UUID.randomUUID().toString())
        // A missing code or expiry leaves the previous value untouched, but the countdown still
        // starts.
        response.transactionCode?.let { viewModel.setPaymentCode(it) }
        // Seconds become milliseconds, for example 60 becomes 60000; toInt truncates the value
        // first.
        response.expiredSeconds?.let { viewModel.setCountdownMillis(it.toInt() * 1000L) }
        viewModel.startCountdown()
    }
}
