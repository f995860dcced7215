package com.garravio.sdk.wallet

internal class OperationErrorHandler(
  private val viewModel: WalletViewModel4,
) {
  fun handleError(errorData: WalletErrorInfo<ErrorData>) {
    // Every transaction error code is reported as a fatal error.
    TransactionErrorCode.parse(errorData.info.body.errorCode)
    viewModel.errorLiveData.value = WalletErrorInfo(
      ErrorCode2.SystemFatalError,
      errorData.walletErrorCode
    )
  }
}
