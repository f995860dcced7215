package com.garravio.sdk.wallet

/**
 * Forwards a switch of the [PaymentMode] to the view model.
 */
internal class TypeSwitchRef(
    private val viewModel: StoredValueViewModel,
) : (PaymentMode) -> Unit {
    /**
     * Forwards the type unchanged.
     */
    override fun invoke(type: PaymentMode) {
        viewModel.onTypeSwitch(type)
    }
}
