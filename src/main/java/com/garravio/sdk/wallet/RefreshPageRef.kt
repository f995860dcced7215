package com.garravio.sdk.wallet

/**
 * Re-runs the page refresh of the wallet.
 */
internal class RefreshPageRef(
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    /** Trigger [StoredValueViewModel.refreshPage]. */
    override fun invoke() {
        viewModel.refreshPage()
    }
}
