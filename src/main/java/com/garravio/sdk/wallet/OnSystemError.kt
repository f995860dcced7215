/*
 * A callback that turns an ErrorData failure into a SystemFatalError event and carries its
 * walletErrorCode over.
 */
package com.garravio.sdk.wallet

internal class OnSystemError(
    private val viewModel: PayOfflineViewModel
) : Function1<WalletErrorInfo<ErrorData>, Unit> {
    override fun invoke(error: WalletErrorInfo<ErrorData>) {
        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, error.walletErrorCode)
    }
}
