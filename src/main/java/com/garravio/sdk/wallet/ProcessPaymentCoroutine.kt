/*
 * Calls the repository's cancelOrder for the user with the payment transaction type. It routes the
 * response through handleResult, with body errors going to ErrorDataHandler, exceptions to
 * FatalErrorHandler and a success to PaymentResultHandler, and HideLoadingAction as onFinished.
 */
package com.garravio.sdk.wallet

import kotlinx.coroutines.CoroutineScope

internal class ProcessPaymentCoroutine(private val viewModel: PayOfflineViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val response = viewModel.repo.cancelOrder(viewModel.accessToken, viewModel.user.uuid, TransactionType.Payment.value)
        viewModel.handleResult(
            response,
            ErrorDataHandler(viewModel),
            FatalErrorHandler(viewModel),
            onFinished = HideLoadingAction(viewModel),
            onSuccess = PaymentResultHandler(viewModel)
        )
    }
}
