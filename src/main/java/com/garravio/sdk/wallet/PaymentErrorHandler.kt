/*
 * Reacts to a failed payment request: renews the request id, blanks the offline pay code, image
 * and countdown in the stored-value state, then acts on the body's account error code.
 */
package com.garravio.sdk.wallet

import java.util.UUID

/**
 * Handles payment errors, cleaning up offline payment codes as needed.
 */
internal class PaymentErrorHandler(
    private val viewModel: WalletViewModel,
) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(error: WalletErrorInfo<ErrorData>) {
        viewModel.setRequestId(UUID.randomUUID().toString())
        // fallbackState is used when nothing is published; the !! throws if both are null.
        val state = (viewModel.storedValueState.value ?: viewModel.fallbackState)!!
        viewModel.storedValueState.value =
            state.copy(
                offlineState =
                    state.offlineState?.copy(
                        payCode = "",
                        payImage = null,
                        countdown = null,
                    ),
            )
        // Only GrantIncorrect skips the error event; AccountWrong maps to MethodError and all
        // other codes to SystemFatalError, each keeping the original walletErrorCode.
        when (AccountErrorType.fromCode(error.info.body.errorCode)) {
            AccountErrorType.GrantIncorrect -> {
                // Drop the cached grant and restart it.
                viewModel.grant = null
                viewModel.restartGrant()
            }

            AccountErrorType.AccountWrong -> {
                viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.MethodError, error.walletErrorCode)
            }

            else -> {
                viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
            }
        }
    }
}
