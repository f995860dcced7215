package com.garravio.sdk.wallet

class FatalErrorHandler(private val viewModel: WalletViewModel9) : (DialogEvent<Exception>) -> Unit {
    override fun invoke(it: DialogEvent<Exception>): Unit {
        // Every exception is shown as a fatal system error.
        viewModel.errorEventLiveData.value = DialogEvent(ErrorCode.SystemFatalError, it.walletErrorCode)
    }
}
