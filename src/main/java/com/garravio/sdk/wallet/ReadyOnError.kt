/*
 * Ignores the given exception info and only sets loadState to Ready.
 */
package com.garravio.sdk.wallet

internal class ReadyOnError(private val viewModel: PinViewModel) {
    fun handle(info: WalletErrorInfo<Exception>) {
        viewModel.loadState.value = PinViewModel.LoadState.Ready
    }
}
