package com.garravio.sdk.wallet

/**
 * Re-runs the page refresh of the wallet.
 */
class RefreshPageRef(
    private val viewModel: WalletViewModel,
) : () -> Unit {
    /** Trigger [WalletViewModel.refreshPage]. */
    override fun invoke() {
        // Public, unlike the other refs, so callers outside the module can trigger a refresh.
        viewModel.refreshPage()
    }
}
