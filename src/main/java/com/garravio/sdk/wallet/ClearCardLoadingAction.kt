package com.garravio.sdk.wallet

/**
 * Clears the card loading flag.
 */
internal class ClearCardLoadingAction(
    private val viewModel: WalletViewModel,
) : () -> Unit {
    /**
     * Only the card loading flag is cleared, not the busy flag.
     */
    override fun invoke() {
        viewModel.cardLoading.value = false
    }
}
