package com.garravio.sdk.wallet

/**
 * Triggers the confirmation flow of the view model.
 */
internal class ConfirmRef(
    private val viewModel: WalletViewModel4,
) : () -> Unit {
    /**
     * Takes no argument.
     */
    override fun invoke() {
        viewModel.confirm()
    }
}
