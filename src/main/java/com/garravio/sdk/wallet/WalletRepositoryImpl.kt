/*
 * Adapts a WalletRepository to the verification flow, binding each call to the fixed access token
 * and user uuid. Raw error code strings are parsed through VerifyErrorCode.fromCode and then
 * turned into UI error data.
 */
package com.garravio.sdk.wallet

internal class WalletRepositoryImpl(
	private val repo: WalletRepository,
	private val accessToken: String,
	private val user: User
) : VerificationFlow<TextHolder, TextHolder> {
	override fun getResendState(errorCode: String): ResendErrorData {
		val code = VerifyErrorCode.fromCode(errorCode)
		// The second argument is true only for VerifiedCodeRestricted.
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

	override suspend fun resendCode(code: String): WalletCallResult<TextHolder> =
		repo.linkCard(accessToken, user.uuid, code)

	override suspend fun verifyCode(code: String, value: String): WalletCallResult<TextHolder> =
		repo.sendReceipt(accessToken, user.uuid, code, value)
}
