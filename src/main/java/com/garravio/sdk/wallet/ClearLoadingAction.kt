/*
 * Callback that sets the pay offline page's loading flag false.
 */
package com.garravio.sdk.wallet

internal class ClearLoadingAction(
    private val viewModel: PayOfflineViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loading.value = false
    }
}
