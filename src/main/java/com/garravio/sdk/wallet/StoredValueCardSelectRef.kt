package com.garravio.sdk.wallet

/**
 * Called when the user selects a stored-value card by its index.
 */
internal class StoredValueCardSelectRef(
    private val viewModel: StoredValueViewModel,
) : (Int) -> Unit {
    /**
     * The index is passed through without range checking here.
     */
    override fun invoke(index: Int) {
        viewModel.onStoredValueCardSelect(index)
    }
}
