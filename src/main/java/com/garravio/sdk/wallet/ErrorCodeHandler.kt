package com.garravio.sdk.wallet

internal class ErrorCodeHandler(private val viewModel: WalletViewModel9) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(errorData: WalletErrorInfo<ErrorData>): Unit {
        ErrorCodeParser.parse(errorData.info.body.errorCode)
        // Whatever the code parses to, the dialog always shows a fatal system error.
        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, errorData.walletErrorCode)
    }
}
