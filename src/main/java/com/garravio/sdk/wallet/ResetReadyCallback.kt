/*
 * Like ReadyCallback, but it also empties passcodeInput, leaving the PIN field blank.
 */
package com.garravio.sdk.wallet

internal class ResetReadyCallback(private val viewModel: PinViewModel) :
    () -> Unit { // ローディングを戻し、入力をクリアする
    override fun invoke() {
        viewModel.loadState.value = PinViewModel.LoadState.Ready
        viewModel.passcodeInput.value = ""
    }
}
