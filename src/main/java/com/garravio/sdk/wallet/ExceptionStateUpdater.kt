package com.garravio.sdk.wallet

internal class ExceptionStateUpdater(
  private val viewModel: WalletViewModel4,
) {
  /**
   * Any exception during deposit is shown as a fatal system error.
   */
  fun handleException(it: WalletErrorInfo<Exception>) {
    viewModel.errorLiveData.value = WalletErrorInfo(ErrorCode2.SystemFatalError, it.walletErrorCode)
  }
}
