package com.garravio.sdk.wallet

/**
 * Routes generic system errors to the UI.
 */
internal class SystemErrorHandler private constructor(
    private val onSystemError: (StatusCode?) -> Unit,
) : (WalletErrorInfo<ErrorData>) -> Unit {

    /** The pay offline page: always fatal, whatever the error body; it goes to the page's error event. */
    constructor(viewModel: PayOfflineViewModel) : this({ code ->
        viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, code)
    })

    /**
     * システムエラーのハンドラ
     * ・状態からローディングを戻す
     */
    constructor(viewModel: PinViewModel) : this({ code ->
        viewModel.passcodeError.value = WalletErrorInfo(PasscodeError.SystemError, code)
        viewModel.enterState.value = PinViewModel.LoadState.Ready
        viewModel.passcodeInput.value = ""
    })

    override fun invoke(error: WalletErrorInfo<ErrorData>) {
        onSystemError(error.walletErrorCode)
    }

    /**
     * Every exception is treated as SystemError, whatever its type, and the input is reset for
     * retry.
     */
    fun handle(info: WalletErrorInfo<Exception>) {
        onSystemError(info.walletErrorCode)
    }
}
