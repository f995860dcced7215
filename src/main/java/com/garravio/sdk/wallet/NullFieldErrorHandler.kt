/*
 * Reports an error without reading its body: the message comes from messageMapper.toMessage(null),
 * the wallet error code is kept, then notifyDone runs.
 */
package com.garravio.sdk.wallet

class NullFieldErrorHandler(private val viewModel: PasscodeModifyViewModel) : (WalletErrorInfo<*>) -> Unit {
  override fun invoke(errorData: WalletErrorInfo<*>) = onErrorNoField(errorData)

  private fun onErrorNoField(errorData: WalletErrorInfo<*>) {
    viewModel.errorEvent.value = WalletErrorInfo(viewModel.messageMapper.toMessage(null),
        errorData.walletErrorCode)
    viewModel.notifyDone()
  }
}
