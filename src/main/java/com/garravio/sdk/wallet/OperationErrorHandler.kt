package com.garravio.sdk.wallet

internal class OperationErrorHandler(
  private val viewModel: StoredValueViewModel,
) {
  fun handleError(errorData: WalletErrorInfo<ErrorData>) {
    // Every transaction error code is reported as a fatal error.
    ErrorType.of(errorData.info.body.errorCode)
    viewModel.dialogEvent.value = WalletErrorInfo(
      ErrorCode.SystemFatalError,
      errorData.walletErrorCode
    )
  }
}
