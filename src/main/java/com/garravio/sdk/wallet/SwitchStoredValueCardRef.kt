package com.garravio.sdk.wallet

/**
 * Forwards a request to switch the stored-value card to the view model.
 */
internal class SwitchStoredValueCardRef(
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    /**
     * Takes no argument; which card is chosen is decided downstream.
     */
    override fun invoke() {
        viewModel.switchStoredValueCard()
    }
}
