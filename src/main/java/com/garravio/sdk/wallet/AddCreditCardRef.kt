package com.garravio.sdk.wallet

internal class AddCreditCardRef(
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    /**
     * Returns Unit; the only effect is setting the request flag.
     */
    override operator fun invoke() = showAddCreditCard()

    /**
     * Flip the [StoredValueViewModel.addCardRequested] flag to trigger the dedicated
     * "add card" flow.
     */
    private fun showAddCreditCard() {
        viewModel.addCardRequested.value = true
    }
}
