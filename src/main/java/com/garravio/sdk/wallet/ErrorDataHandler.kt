package com.garravio.sdk.wallet

class ErrorDataHandler(private val viewModel: WalletViewModel9) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(errorData: WalletErrorInfo<ErrorData>): Unit {
        // Maps the server's error code to an ErrorCode, keeping the wallet error code.
        viewModel.errorEventLiveData.value = WalletErrorInfo(ErrorCode.from(ErrorMapper.parse(errorData.info.body.errorCode)), errorData.walletErrorCode)
    }
}
