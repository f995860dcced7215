/*
 * Suspend handler that ignores the response and moves state to Done.
 */
package com.garravio.sdk.wallet

class MarkDone(private val viewModel: PasscodeModifyViewModel) {
  suspend operator fun invoke(response: TextHolder) {
    viewModel.state.value = PasscodeModifyState.Done
  }
}
