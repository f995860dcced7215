package com.garravio.sdk.wallet

/**
 * Forwards a switch of the [StoredValueType] to the view model.
 */
internal class TypeSwitchRef(
    private val viewModel: WalletViewModel,
) : (StoredValueType) -> Unit {
    /**
     * Forwards the type unchanged.
     */
    override fun invoke(type: StoredValueType) {
        viewModel.onTypeSwitch(type)
    }
}
