package com.garravio.sdk.wallet

/**
 * Adapts a String callback to onInstalmentClick.
 */
internal class InstalmentClickReference(
    private val viewModel: WalletViewModel9
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onInstalmentClick(p1)
    }
}
