package com.garravio.sdk.wallet

internal class AddCreditCardRef(
    private val viewModel: WalletViewModel4,
) : () -> Unit {
    /**
     * Returns Unit; the only effect is setting the request flag.
     */
    override operator fun invoke() = showAddCreditCard()

    /**
     * Flip the [WalletViewModel4.addCardRequested] flag to trigger the dedicated
     * "add card" flow.
     */
    private fun showAddCreditCard() {
        viewModel.addCardRequested.value = true
    }
}
