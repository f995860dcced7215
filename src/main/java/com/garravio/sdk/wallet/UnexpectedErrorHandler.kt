package com.garravio.sdk.wallet

/**
 * Surfaces the generic fatal error for unexpected exceptions.
 */
internal class UnexpectedErrorHandler(
    private val viewModel: WalletViewModel,
) : (WalletErrorInfo<Exception>) -> Unit {
    override fun invoke(error: WalletErrorInfo<Exception>) {
        // Any exception is reported as a fatal card error, keeping only the wallet error code.
        viewModel.cardErrorEvent.value =
            WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
    }
}
