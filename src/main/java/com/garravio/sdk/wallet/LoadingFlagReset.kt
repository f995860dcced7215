/*
 * Callable that hides the view model's progress indicator when it is invoked.
 */
package com.garravio.sdk.wallet

internal class LoadingFlagReset(
  private val viewModel: StoredValueViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.progressVisible.value = false
  }
}
