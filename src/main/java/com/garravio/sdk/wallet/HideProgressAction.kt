package com.garravio.sdk.wallet

class HideProgressAction(
    private val viewModel: WalletViewModel9
) : Function0<Unit> {
    /**
     * Hides the loading indicator.
     */
    override fun invoke() {
        viewModel.loadingLiveData.value = false
    }
}
