package com.garravio.sdk.wallet

/**
 * システムエラーのハンドラ
 * ・状態からローディングを戻す
 */
internal class SystemErrorHandler(private val viewModel: PinViewModel) {
    /**
     * Every exception is treated as SystemError, whatever its type, and the input is reset for
     * retry.
     */
    fun handle(info: WalletErrorInfo<Exception>) {
        viewModel.passcodeError.value = WalletErrorInfo(
            PasscodeError.SystemError, info.walletErrorCode)
        viewModel.enterState.value = PinViewModel.LoadState.Ready
        viewModel.passcodeInput.value = ""
    }
}
