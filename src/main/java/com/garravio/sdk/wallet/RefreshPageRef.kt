package com.garravio.sdk.wallet

/**
 * Re-runs the page refresh of the wallet.
 */
internal class RefreshPageRef(
    private val viewModel: WalletViewModel4,
) : () -> Unit {
    /** Trigger [WalletViewModel4.refreshPage]. */
    override fun invoke() {
        viewModel.refreshPage()
    }
}
