package com.garravio.sdk.wallet

/**
 * The verification steps of the forget-passcode flow (PasscodeForgetFragment): the code is sent
 * through transaction-passcodes/request-verification and confirmed through
 * transaction-passcodes/confirm-verification, which answers the grant that PasscodeFragment uses to
 * set a new passcode. Errors map as in the activation flow (WalletRepositoryImpl).
 */
internal class PasscodeForgetRepositoryImpl(
	private val repo: WalletRepository,
	private val accessToken: String,
	private val user: User
) : VerificationFlow<TextHolder, GrantResponse> {
	override fun getResendState(errorCode: String): ResendErrorData {
		val code = VerifyErrorCode.fromCode(errorCode)
		return ResendErrorData(
			VerifyOutcome.ErrorStateMapper.map(code),
			code == VerifyErrorCode.VerifiedCodeRestricted
		)
	}

	override fun getErrorData(errorCode: String): VerifyErrorData {
		val code = VerifyErrorCode.fromCode(errorCode)
		return VerifyErrorData(
			VerifyOutcome.ErrorStateMapper.payDialogType(code),
			VerifyCodeError.from(code)
		)
	}

	override suspend fun resendCode(code: String): WalletResult2<TextHolder> =
		repo.unlinkCard(accessToken, user.uuid, code)

	override suspend fun verifyCode(code: String, value: String): WalletResult2<GrantResponse> =
		repo.sendNotice(accessToken, user.uuid, code, value)
}
