package com.garravio.sdk.wallet

class ErrorCodeHandler(private val viewModel: WalletViewModel9) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(errorData: WalletErrorInfo<ErrorData>): Unit {
        ErrorCodeParser.parse(errorData.info.body.errorCode)
        // Whatever the code parses to, the dialog always shows a fatal system error.
        viewModel.errorEventLiveData.value = WalletErrorInfo(ErrorCode.SystemFatalError, errorData.walletErrorCode)
    }
}
