/*
 * Counts down a pay code's lifetime in one-second ticks, updating the view model's countdown and
 * regenerate flag, and on expiry clears the code, session token and job and posts a CodeExpired
 * error.
 */
package com.garravio.sdk.wallet

import android.os.CountDownTimer

internal class CodeExpiryTimer(
    private val millisInFuture: Long,
    private val viewModel: PayOfflineViewModel,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Falls back to initialState when uiState holds nothing; the !! throws if both are null.
        val state = (viewModel.uiState.value ?: viewModel.initialState)!!

        // The countdown is only shown once more than five seconds have passed
        if (millisInFuture - millisUntilFinished > 5000) {
            viewModel.uiState.value = state.copy(
                countdown = viewModel.formatCountdown(millisUntilFinished),
                canRegeneratePayCode = true
            )
        } else {
            viewModel.uiState.value = state.copy(
                countdown = null,
                canRegeneratePayCode = false
            )
        }
    }

    override fun onFinish() {
        val state = (viewModel.uiState.value ?: viewModel.initialState)!!
        viewModel.uiState.value = state.copy(
            payImage = null,
            payCode = "",
            countdown = null,
            canRegeneratePayCode = false
        )
        viewModel.sessionToken = null

        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.CodeExpired)
        viewModel.cancelJob()
    }
}
