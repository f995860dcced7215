package com.garravio.sdk.wallet

/**
 * Triggers the confirmation flow of the view model.
 */
internal class ConfirmRef(
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    /**
     * Takes no argument.
     */
    override fun invoke() {
        viewModel.confirm()
    }
}
