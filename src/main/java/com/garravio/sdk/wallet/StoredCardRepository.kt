package com.garravio.sdk.wallet

/**
 * Verification code sender bound to one access token and user.
 */
class StoredCardRepository(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : CodeSender {

    override suspend fun sendCode(code: String): Result<String> {
        return repo.verifyCode(accessToken, user.uuid, code)
    }

    /**
     * Parses the error code and maps it to the verify outcome to display.
     */
    override fun getErrorDialog(code: String?): VerifyOutcome {
        val item = VerifyErrorCode.fromCode(code)
        return VerifyOutcome.ErrorStateMapper.map(item)
    }
}
