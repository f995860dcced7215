/*
 * Posts SystemFatalError with the wallet error code to errorEvent. The exception itself is never
 * read.
 */
package com.garravio.sdk.wallet

internal class FatalExceptionHandler(private val viewModel: PayOfflineViewModel) : (WalletErrorInfo<Exception>) -> Unit {
    override fun invoke(it: WalletErrorInfo<Exception>): Unit {
        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, it.walletErrorCode)
    }
}
