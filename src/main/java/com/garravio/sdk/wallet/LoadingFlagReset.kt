package com.garravio.sdk.wallet

internal class LoadingFlagReset(
  private val viewModel: WalletViewModel4,
) : () -> Unit {
  /**
   * Clears the busy flag once the deposit call finishes.
   */
  override fun invoke() {
    viewModel.progressVisible.value = false
  }
}
