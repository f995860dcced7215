/*
 * No-argument callback that only calls the view model's reset.
 */
package com.garravio.sdk.wallet

class ResetAfterFailure(private val viewModel: PasscodeModifyViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.reset()
  }
}
