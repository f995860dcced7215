package com.garravio.sdk.wallet

/**
 * Removes the most-recent digit of the entered amount.
 */
internal class BackDigitRef(
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    /**
     * Forwards with no argument.
     */
    override fun invoke() {
        viewModel.backDigit()
    }
}
