package com.garravio.sdk.wallet

/**
 * Forwards a request to switch the credit card to the view model.
 */
internal class SwitchCreditCardRef(
    private val viewModel: WalletViewModel4,
) : () -> Unit {
    /**
     * Takes no argument.
     */
    override fun invoke() {
        viewModel.switchCreditCard()
    }
}
