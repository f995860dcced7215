/*
 * Turns a load failure into PIN screen state. It maps the body's error code to a PasscodeError,
 * sets entry back to Ready and clears the typed passcode.
 */
package com.garravio.sdk.wallet

/**
 * ロード中エラーハンドラ
 */
internal class LoadErrorHandler(private val viewModel: PinViewModel) {
    fun handle(errorData: WalletErrorInfo<ErrorData>) {
        val errorCode = PasscodeErrorCode.fromCode(errorData.info.body.errorCode)
        viewModel.passcodeError.value = WalletErrorInfo(PasscodeError.fromErrorCode(errorCode), errorData.walletErrorCode)
        viewModel.enterState.value = PinViewModel.LoadState.Ready
        viewModel.passcodeInput.value = ""

        val errResp = errorData.info.body.data

        // Any other payload sets enterErrorData to null, so details from an earlier failure do not
        // remain.
        if (errResp is PasscodeEnterErrorData) {
            viewModel.enterErrorData.value = errResp
        } else {
            viewModel.enterErrorData.value = null
        }
    }
}
