/*
 * Reports any exception from the withdraw request as a SystemFatalError dialog that keeps its
 * wallet error code.
 */
package com.garravio.sdk.wallet

internal class OperationExceptionHandler(
  private val viewModel: StoredValueViewModel,
) {

  fun handleException(it: WalletErrorInfo<Exception>) {
    viewModel.dialogEvent.value = WalletErrorInfo(
      ErrorCode.SystemFatalError,
      it.walletErrorCode
    )
  }
}
