/*
 * Counts down the offline pay code of a StoredValueViewModel, ticking once a second for
 * totalMillis. Each tick and the finish write a copy of the current state, or of defaultState,
 * with a new offlineState. When offlineState is null, those copies keep it null.
 */
package com.garravio.sdk.wallet

import android.os.CountDownTimer

internal class ExpiryCountdownTimer(
    private val totalMillis: Long,
    private val viewModel: StoredValueViewModel
) : CountDownTimer(totalMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // The !! throws if both the current state and defaultState are null.
        val currentState = (viewModel.storedValueState.value ?: viewModel.defaultState)!!
        val offlineState = currentState.offlineState
        val elapsed = totalMillis - millisUntilFinished
        // For the first 5000 ms no countdown shows and regeneration stays off. With totalMillis
        // 60000, a tick at 54000 left gives elapsed 6000, so 54000 is formatted and regeneration
        // is enabled.
        if (elapsed > 5000L) {
            viewModel.storedValueState.value = currentState.copy(
                offlineState = offlineState?.copy(
                    countdown = viewModel.formatRemaining(millisUntilFinished),
                    canRegeneratePayCode = true
                )
            )
        } else {
            viewModel.storedValueState.value = currentState.copy(
                offlineState = offlineState?.copy(
                    countdown = null,
                    canRegeneratePayCode = false
                )
            )
        }
    }

    override fun onFinish() {
        val currentState = (viewModel.storedValueState.value ?: viewModel.defaultState)!!
        val offlineState = currentState.offlineState
        viewModel.storedValueState.value = currentState.copy(
            offlineState = offlineState?.copy(
                payCode = "",
                payImage = null,
                countdown = null,
                canRegeneratePayCode = false
            )
        )
        // Cleared before onTimerFinished runs, so the view model no longer sees a running timer.
        viewModel.countDownTimer = null

        // Only in-store mode raises the CodeExpired dialog; other modes just clear the code.
        if (currentState.type == PaymentMode.Instore) {
            viewModel.dialogEvent.value =
                WalletErrorInfo(ErrorCode.CodeExpired)
        }

        viewModel.onTimerFinished()
    }
}
