package com.garravio.sdk.wallet

internal class WalletRepositoryImpl(
	private val repo: WalletRepository,
	private val accessToken: String,
	private val user: User
) : VerificationFlow {
	override fun getResendState(errorCode: String): ResendErrorData {
		val code = VerifyErrorCode(errorCode)
		// The second flag is true only when the error code equals VerifiedCodeRestricted.
		return ResendErrorData(
			ErrorStateMapper.getErrorState(code),
			code == VerifyErrorCode.VerifiedCodeRestricted
		)
	}

	/**
	 * Error codes are wrapped as PayErrorCode and then mapped into both an error state and a
	 * verify-code error.
	 */
	override fun getErrorData(errorCode: String): PayErrorResult {
		val code = PayErrorCode(errorCode)

		return PayErrorResult(
			ErrorStateMapper.getErrorState(code),
			VerifyCodeError.mapError(code)
		)
	}

	/**
	 * Both calls are scoped by the access token and user uuid passed in at construction.
	 */
	override suspend fun resendCode(code: String): Result<Unit> =
		com.garravio.sdk.wallet.LinkCard(accessToken, user.uuid, code)

	override suspend fun verifyCode(code: String, value: String): Result<Unit> =
		com.garravio.sdk.wallet.SendReceipt(accessToken, user.uuid, code, value)
}
