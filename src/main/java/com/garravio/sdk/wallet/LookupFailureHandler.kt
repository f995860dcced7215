/*
 * On any request exception, republishes the stored-value state with the offline pay code blanked
 * and its image and countdown cleared; the error's contents are never read.
 */
package com.garravio.sdk.wallet

/**
 * Handles request exceptions by clearing the offline payment code.
 */
internal class LookupFailureHandler(
    private val viewModel: StoredValueViewModel,
) : (WalletErrorInfo<Exception>) -> Unit {
    override fun invoke(error: WalletErrorInfo<Exception>) {
        // Uses defaultState when nothing is published; the !! throws if both are null.
        val state = (viewModel.storedValueState.value ?: viewModel.defaultState)!!
        viewModel.storedValueState.value =
            state.copy(
                offlineState =
                    state.offlineState?.copy(
                        payCode = "",
                        payImage = null,
                        countdown = null,
                    ),
            )
    }
}
