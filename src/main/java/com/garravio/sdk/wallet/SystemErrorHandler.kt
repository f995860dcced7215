package com.garravio.sdk.wallet

/**
 * Routes generic system errors to the UI.
 */
internal class SystemErrorHandler(
    private val viewModel: WalletViewModel,
) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(error: WalletErrorInfo<ErrorData>) {
        // Always fatal, whatever the error body; it goes to the card error event.
        viewModel.cardErrorEvent.value =
            WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
    }
}
