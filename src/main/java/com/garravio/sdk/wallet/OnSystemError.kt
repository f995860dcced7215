package com.garravio.sdk.wallet

class OnSystemError(
    private val viewModel: WalletViewModel9
) : Function1<WalletErrorInfo<ErrorData>, Unit> {
    /**
     * Any error data is reported as SystemFatalError, keeping only its wallet code.
     */
    override fun invoke(error: WalletErrorInfo<ErrorData>) {
        viewModel.errorEventLive.value = WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
    }
}
