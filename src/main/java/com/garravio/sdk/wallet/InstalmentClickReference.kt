package com.garravio.sdk.wallet

/**
 * Adapts a String callback to onInstalmentClick.
 */
internal class InstalmentClickReference(
    private val viewModel: WalletViewModel9
) : (String) -> Unit {
    override fun invoke(cardUuid: String) {
        viewModel.onInstalmentClick(cardUuid)
    }
}
