package com.garravio.sdk.wallet

/**
 * Forwards a request to switch the credit card to the view model.
 */
internal class SwitchCreditCardRef(
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    /**
     * Takes no argument.
     */
    override fun invoke() {
        viewModel.switchCreditCard()
    }
}
