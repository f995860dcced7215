/*
 * Requests data for the chosen payment type and hands the response to handleResult, where
 * PaymentTypeSelectionCoroutine applies a success to the UI state.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import kotlinx.coroutines.CoroutineScope

internal class SelectPaymentTypeCoroutine(
    private val viewModel: PayOfflineViewModel,
    private val paymentType: PaymentMethodType,
    private val selectedIndex: Int?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The type is sent by its enum name, so renaming a PaymentMethodType constant changes the request.
        val response = viewModel.repo.sendRequest(viewModel.accessToken, viewModel.user.uuid, paymentType.name, "transaction")
        // The selected index goes into the success handler, which keeps it only for stored value.
        viewModel.handleResult(
            response,
            OnSystemError(viewModel),
            OnExceptionError(viewModel),
            onFinished = HideProgressAction(viewModel),
            onSuccess = PaymentTypeSelectionCoroutine(viewModel, paymentType, selectedIndex)
        )
    }
}
