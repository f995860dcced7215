package com.garravio.sdk.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the payment update; on success the recommended pay type gets selected.
 */
class ProcessPaymentCoroutine(private val viewModel: WalletViewModel9) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = viewModel.repo.sendUpdate(viewModel.accessToken, viewModel.user.id, "payment")
        viewModel.handleResult(
            response,
            ErrorDataHandler(viewModel),
            FatalErrorHandler(viewModel),
            onHideProgress = HideLoadingAction(viewModel),
            onSuccess = PaymentResultHandler(viewModel)
        )
    }
}
