package com.garravio.sdk.wallet

class LoginRepositoryImpl(
    private val repo: WalletRepository,
    private val multipassToken: String,
    private val loginIntentId: String
) : VerificationFlow {
    /**
     * The deviceKey argument is not used; verification sends the code with the login intent id.
     */
    override suspend fun verifyCode(code: String, deviceKey: String): Resource<LoginData> =
        repo.readRecord(code, loginIntentId)

    /**
     * The code argument is not used; resending opens a new session from the multipass token.
     */
    override suspend fun resendCode(code: String): Resource<ActivateData> =
        repo.createSession(multipassToken)

    override fun getErrorData(errorCode: String): VerifyErrorData {
        val payErrorCode = PayErrorCode.fromCode(errorCode)
        return VerifyErrorData(
            getState = VerifyOutcome.ErrorStateMapper.payDialogType(payErrorCode),
            errorCode = VerifyCodeError.fromPayError(payErrorCode)
        )
    }

    /**
     * The flow should close only when the code is VerifiedCodeRestricted.
     */
    override fun getResendState(errorCode: String): ResendErrorData {
        val verifyErrorCode = VerifyErrorCode.fromCode(errorCode)
        return ResendErrorData(
            getState = VerifyOutcome.ErrorStateMapper.verifyDialogType(verifyErrorCode),
            shouldCloseFlow = verifyErrorCode == VerifyErrorCode.VerifiedCodeRestricted
        )
    }
}
