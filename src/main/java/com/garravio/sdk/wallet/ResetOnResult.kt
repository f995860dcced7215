/*
 * Takes a wallet error, ignores it and resets the view model.
 */
package com.garravio.sdk.wallet

class ResetOnResult(private val viewModel: PasscodeModifyViewModel) : (WalletErrorInfo<*>) -> Unit {
  override fun invoke(errorInfo: WalletErrorInfo<*>) {
    viewModel.reset()
  }
}
