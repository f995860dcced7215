/*
 * No-argument callback that writes false to the wallet view model's cardLoading.
 */
package com.garravio.sdk.wallet

/**
 * Clears the `cardLoading` flag.
 */
internal class ClearCardLoadingAfterError(
    private val viewModel: WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cardLoading.value = false
    }
}
