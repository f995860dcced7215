/*
 * Requests the deposit through the repository's cancelOrder call and passes its result to the view
 * model's handleResult, along with the error, exception, progress reset and recommendation
 * callbacks.
 */
package com.garravio.sdk.wallet

internal class DepositCoroutine(
  private val onlinePayment: Boolean,
  private val viewModel: StoredValueViewModel,
) {

  suspend fun run() {
    val flowType = if (onlinePayment) FlowType.OnlinePaymentPage else FlowType.Default
    viewModel.handleResult(
      viewModel.repo.cancelOrder(viewModel.accessToken, viewModel.user.uuid, "Deposit", flowType.name),
      ErrorStateUpdater(viewModel)::handleError,
      ExceptionStateUpdater(viewModel)::handleException,
      {},
      LoadingFlagReset(viewModel),
      TransactionStatusUpdater(viewModel)::invoke,
    )
  }
}
