/*
 * Adapts a card UUID callback to viewModel.onInstalmentClick and passes the string through
 * unchanged.
 */
package com.garravio.sdk.wallet

internal class InstalmentClickReference(
    private val viewModel: PayOfflineViewModel
) : (String) -> Unit {
    override fun invoke(cardUuid: String) {
        viewModel.onInstalmentClick(cardUuid)
    }
}
