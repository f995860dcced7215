package com.garravio.sdk.wallet

class ClearLoadingAction(private val viewModel: WalletViewModel9) : () -> Unit {
    override fun invoke(): Unit {
        // Hides the loading indicator when progress ends.
        viewModel.loadingLiveData.value = false
    }
}
