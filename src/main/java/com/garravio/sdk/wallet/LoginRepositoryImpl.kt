/*
 * Adapts WalletRepository to the login verification flow: verifying reads a record for the stored
 * login intent, and resending opens a session from the stored multipass token. Error codes are
 * mapped to dialog types and error values through VerifyErrorCode and
 * VerifyOutcome.ErrorStateMapper.
 */
package com.garravio.sdk.wallet

internal class LoginRepositoryImpl(
    private val repo: WalletRepository,
    private val multipassToken: String,
    private val loginIntentId: String
) : VerificationFlow<LoginIntentData, MultipassData> {
    override suspend fun verifyCode(code: String, deviceKey: String): WalletCallResult<MultipassData> =
        repo.readRecord(code, loginIntentId)

    override suspend fun resendCode(code: String): WalletCallResult<LoginIntentData> =
        repo.createSession(multipassToken)

    override fun getErrorData(errorCode: String): VerifyErrorData {
        val payErrorCode = VerifyErrorCode.fromCode(errorCode)
        return VerifyErrorData(
            VerifyOutcome.ErrorStateMapper.payDialogType(payErrorCode),
            VerifyCodeError.from(payErrorCode)
        )
    }

    override fun getResendState(errorCode: String): ResendErrorData {
        val verifyErrorCode = VerifyErrorCode.fromCode(errorCode)
        // Only VerifiedCodeRestricted marks the resend as restricted; every other code gives
        // false.
        return ResendErrorData(
            errorDialogType = VerifyOutcome.ErrorStateMapper.map(verifyErrorCode),
            isRestricted = verifyErrorCode == VerifyErrorCode.VerifiedCodeRestricted
        )
    }
}
