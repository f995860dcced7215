/*
 * Forwards a failed call's error to the view model as a mapped message, then ends the operation
 * with notifyDone.
 */
package com.garravio.sdk.wallet

class ErrorForwarder(private val viewModel: PasscodeModifyViewModel) : (WalletErrorInfo<*>) -> Unit {
  override fun invoke(error: WalletErrorInfo<*>) = onError(error)

  private fun onError(errorData: WalletErrorInfo<*>) {
    // Assumes info is ErrorData; any other type throws ClassCastException.
    viewModel.errorEvent.value = WalletErrorInfo(viewModel.messageMapper.toMessage((errorData.info as ErrorData).body.errorCode),
        errorData.walletErrorCode)
    viewModel.notifyDone()
  }

}
