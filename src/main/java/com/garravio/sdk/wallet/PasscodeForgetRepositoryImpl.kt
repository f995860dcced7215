package com.garravio.sdk.wallet

/**
 * The verification steps of the forget-passcode flow (PasscodeForgetFragment): the code is sent
 * through transaction-passcodes/request-verification and confirmed through
 * transaction-passcodes/confirm-verification, which answers the grant that PasscodeFragment uses to
 * set a new passcode. Errors map as in the activation flow (WalletRepositoryImpl), through it.
 */
internal class PasscodeForgetRepositoryImpl(
	private val repo: WalletRepository,
	private val accessToken: String,
	private val user: User
) : VerificationFlow<TextHolder, GrantResponse> {
	/** The activation flow's error mapping, which this flow shares. */
	private val activation = WalletRepositoryImpl(repo, accessToken, user)

	override fun getResendState(errorCode: String): ResendErrorData = activation.getResendState(errorCode)

	override fun getErrorData(errorCode: String): VerifyErrorData = activation.getErrorData(errorCode)

	override suspend fun resendCode(code: String): WalletCallResult<TextHolder> =
		repo.unlinkCard(accessToken, user.uuid, code)

	override suspend fun verifyCode(code: String, value: String): WalletCallResult<GrantResponse> =
		repo.sendNotice(accessToken, user.uuid, code, value)
}
