/*
 * Parses a wallet error body's code into an ErrorCode and posts it, with its wallet error code, to
 * errorEvent.
 */
package com.garravio.sdk.wallet

internal class ErrorDataHandler(private val viewModel: PayOfflineViewModel) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(errorData: WalletErrorInfo<ErrorData>): Unit {
        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.from(ErrorCodeParser.parse(errorData.info.body.errorCode)), errorData.walletErrorCode)
    }
}
