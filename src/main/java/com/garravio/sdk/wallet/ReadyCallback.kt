/*
 * No-argument callback that sets the view model's loadState to Ready.
 */
package com.garravio.sdk.wallet

internal class ReadyCallback(private val viewModel: PinViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadState.value = PinViewModel.LoadState.Ready
    }
}
