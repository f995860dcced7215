/*
 * Reports any exception as a SystemFatalError dialog event that keeps its wallet error code.
 */
package com.garravio.sdk.wallet

internal class ExceptionStateUpdater(
  private val viewModel: StoredValueViewModel,
) {
  fun handleException(it: WalletErrorInfo<Exception>) {
    viewModel.dialogEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, it.walletErrorCode)
  }
}
