package com.garravio.sdk.wallet

class MarkDone(private val viewModel: PasscodeModifyViewModel) {
  /**
   * The response body is unused; reaching here always marks the flow Done.
   */
  suspend operator fun invoke(response: ApiResponse) {
    viewModel.stateLiveData().value = WalletState.Done
  }
}
