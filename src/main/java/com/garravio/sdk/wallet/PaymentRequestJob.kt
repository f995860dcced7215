/*
 * Queries the balance with the view model's access token, user UUID and request id plus two
 * caller-supplied strings, then sends the outcome through viewModel.handleResult. Both failure
 * paths clear the pay code, image and countdown. onFail also picks an error route by account error
 * code. On success the transaction code is submitted, the countdown is started and the view
 * model's job is kept running. A new requestId is generated after a failure or a success, but not
 * after onError.
 */
package com.garravio.sdk.wallet

import java.util.UUID

internal class PaymentRequestJob(
    private val viewModel: PayOfflineViewModel,
    private val firstArg: String,
    private val secondArg: String
) {
    suspend fun run() {
        val result = viewModel.repo.queryBalance(
            viewModel.accessToken, viewModel.user.uuid, viewModel.requestId, firstArg, secondArg
        )

        viewModel.handleResult(
            result = result,
            onFail = { error ->

                viewModel.requestId = UUID.randomUUID().toString()
                val state = (viewModel.uiState.value ?: viewModel.initialState)!!
                viewModel.uiState.value = state.copy(payCode = "", payImage = null, countdown = null)

                when (AccountErrorType.fromCode(error.info.body.errorCode)) {
                    // A rejected grant drops the session token and asks the user to make the
                    // selection again.
                    AccountErrorType.GrantIncorrect -> {
                        viewModel.sessionToken = null
                        viewModel.selectionRequired.value = true
                    }

                    AccountErrorType.AccountWrong -> {
                        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.MethodError, error.walletErrorCode)
                    }

                    else -> {
                        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
                    }
                }
            },
            onError = { error ->
                val state = (viewModel.uiState.value ?: viewModel.initialState)!!
                viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
                viewModel.uiState.value = state.copy(payCode = "", payImage = null, countdown = null)
            },
            onFinished = {
                viewModel.loading.value = false
            },
            onSuccess = { res ->
                viewModel.requestId = UUID.randomUUID().toString()
                res.transactionCode?.let { viewModel.submitPin(it) }
                res.expiredSeconds?.let { viewModel.startCountdown(it * 1000L) }

                viewModel.ensureJobRunning()

            }
        )
    }
}
