/*
 * Maps the error code in a server error body through ErrorType and ErrorCode into a dialog event,
 * keeping the original wallet error code.
 */
package com.garravio.sdk.wallet

internal class ErrorStateUpdater(
  private val viewModel: StoredValueViewModel,
) {
  fun handleError(errorData: WalletErrorInfo<ErrorData>) {
    viewModel.dialogEvent.value = WalletErrorInfo(
      ErrorCode.from(
        ErrorType.of(errorData.info.body.errorCode)
      ),
      errorData.walletErrorCode
    )
  }
}
