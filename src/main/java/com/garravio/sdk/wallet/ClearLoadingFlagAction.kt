/*
 * Invoked as a plain () -> Unit, it writes false to the wallet model's cardLoading.
 */
package com.garravio.sdk.wallet

/**
 * Clears the `cardLoading` state.
 */
internal class ClearLoadingFlagAction(
    private val viewModel: WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cardLoading.value = false
    }
}
