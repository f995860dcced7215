/*
 * Shows progress if requested, then calls the repository's archiveItem with the id type name and
 * trade id. It passes the result to handleResult with fatal-error handlers, a progress reset and
 * TransactionPollCoroutine for the response.
 */
package com.garravio.sdk.wallet

internal class WithdrawCoroutine(
  private val showLoading: Boolean,
  private val viewModel: StoredValueViewModel,
  private val idType: IdType,
  private val tradeId: String,
  private val retried: Boolean,
) {

  suspend fun run() {
    if (showLoading) {
      viewModel.progressVisible.value = true
    }
    viewModel.handleResult(
      viewModel.repo.archiveItem(viewModel.accessToken, viewModel.user.uuid, idType.name, tradeId),
      OperationErrorHandler(viewModel)::handleError,
      OperationExceptionHandler(viewModel)::handleException,
      {},
      OperationLoadingReset(viewModel),
      TransactionPollCoroutine(viewModel, idType, retried, tradeId, showLoading)::invoke,
    )
  }
}
