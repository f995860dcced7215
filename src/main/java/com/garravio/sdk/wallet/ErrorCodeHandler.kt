package com.garravio.sdk.wallet

internal class ErrorCodeHandler(private val viewModel: PayOfflineViewModel) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(errorData: WalletErrorInfo<ErrorData>): Unit {
        val errorCode = ErrorCode.from(ErrorCodeParser.parse(errorData.info.body.errorCode))
        // The dialog shows the error that the code parses to.
        viewModel.errorEvent.value = WalletErrorInfo(errorCode, errorData.walletErrorCode)
    }
}
