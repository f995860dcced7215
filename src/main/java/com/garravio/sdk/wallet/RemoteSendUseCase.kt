package com.garravio.sdk.wallet

internal class RemoteSendUseCase(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : CodeSender<LinkingSession> {

    /**
     * Maps a raw error string through TransactionId to the dialog outcome the UI shows.
     */
    override fun getErrorDialog(exception: String?): VerifyOutcome {
        val error = TransactionId.from(exception)
        return VerifyOutcome.ErrorStateMapper.map(error)
    }

    override suspend fun sendCode(phone: String): CallResult<LinkingSession> {
       // Runs the linking request inside CoroutineUtil.call so failures come back as a CallResult
       // and are not thrown.
       return CoroutineUtil.call { com.garravio.sdk.wallet.LinkCard(accessToken, user.uuid, phone) }
    }
}
