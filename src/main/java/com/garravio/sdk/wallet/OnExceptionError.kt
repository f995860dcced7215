/*
 * A callback that reports any exception error as a SystemFatalError event and keeps only the
 * original walletErrorCode.
 */
package com.garravio.sdk.wallet

internal class OnExceptionError (
    private val viewModel: PayOfflineViewModel
) : Function1<WalletErrorInfo<Exception>, Unit> {
    override fun invoke(error: WalletErrorInfo<Exception>) {
        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
    }
}
