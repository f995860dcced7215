/*
 * No-argument callback that only calls the view model's reset.
 */
package com.garravio.sdk.wallet

class ResetAction(private val viewModel: PasscodeModifyViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.reset()
  }
}
