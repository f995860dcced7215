package com.garravio.sdk.wallet

/**
 * Appends the provided digit to the entered amount.
 */
internal class AppendDigitRef(
    private val viewModel: StoredValueViewModel,
) : (Int) -> Unit {
    /**
     * The digit is forwarded as is; any validation is left to the view model.
     */
    override fun invoke(digit: Int) {
        viewModel.appendDigit(digit)
    }
}
