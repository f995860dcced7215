/*
 * Discards the given error info and only sets loadState to Ready.
 */
package com.garravio.sdk.wallet

internal class ReadyOnSuccess(private val viewModel: PinViewModel) {
    fun handle(info: WalletErrorInfo<ErrorData>) {
        viewModel.loadState.value = PinViewModel.LoadState.Ready
    }
}
