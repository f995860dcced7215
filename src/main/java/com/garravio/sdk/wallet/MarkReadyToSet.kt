/*
 * Suspend handler that ignores the response and moves state to ReadyToSet.
 */
package com.garravio.sdk.wallet

class MarkReadyToSet(private val viewModel: PasscodeModifyViewModel) {
  suspend operator fun invoke(response: TextHolder) {
    viewModel.state.value = PasscodeModifyState.ReadyToSet
  }
}
