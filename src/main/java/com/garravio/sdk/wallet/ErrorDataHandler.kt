package com.garravio.sdk.wallet

class ErrorDataHandler(private val viewModel: WalletViewModel9) : (DialogEvent<ErrorData>) -> Unit {
    override fun invoke(errorData: DialogEvent<ErrorData>): Unit {
        // Maps the server's error code to an ErrorCode, keeping the wallet error code.
        viewModel.errorEventLiveData.value = DialogEvent(ErrorCode.from(ErrorMapper.parse(errorData.info.body.code)), errorData.walletErrorCode)
    }
}
