package com.garravio.sdk.wallet

/**
 * Busy flag is cleared unconditionally, whatever the outcome.
 */
internal class ClearLoadingAction(
    private val viewModel: WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setBusy(false)
    }
}
