/*
 * Callable that hides the progress indicator when it is invoked.
 */
package com.garravio.sdk.wallet

internal class OperationLoadingReset(
  private val viewModel: StoredValueViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.progressVisible.value = false
  }
}
