/*
 * A no-argument callback that switches the view model's loading flag off.
 */
package com.garravio.sdk.wallet

internal class HideProgressAction(
    private val viewModel: PayOfflineViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loading.value = false
    }
}
