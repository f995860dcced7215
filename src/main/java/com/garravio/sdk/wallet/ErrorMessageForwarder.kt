/*
 * Maps the ErrorData body's error code to a message, posts it on errorEvent with the original
 * wallet code, then calls notifyDone.
 */
package com.garravio.sdk.wallet

class ErrorMessageForwarder(private val viewModel: PasscodeModifyViewModel) : (WalletErrorInfo<*>) -> Unit {
  override fun invoke(errorData: WalletErrorInfo<*>) {
    viewModel.errorEvent.value = WalletErrorInfo(viewModel.messageMapper.toMessage((errorData.info as ErrorData)
        .body.errorCode), errorData.walletErrorCode)
    viewModel.notifyDone()
  }
}
