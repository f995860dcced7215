package com.garravio.sdk.wallet

/**
 * Notifies the view model when the user taps an option by its index.
 */
internal class OptionClickRef(
    private val viewModel: StoredValueViewModel,
) : (Int) -> Unit {
    /**
     * The index is passed through unchecked.
     */
    override fun invoke(option: Int) {
        viewModel.onOptionClick(option)
    }
}
