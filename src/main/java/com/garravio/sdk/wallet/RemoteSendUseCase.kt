package com.garravio.sdk.wallet

internal class RemoteSendUseCase(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : CodeSender<TextHolder> {

    /**
     * Maps a raw error code through VerifyErrorCode to the dialog outcome the UI shows.
     */
    override fun getErrorDialog(exception: String?): VerifyOutcome {
        val error = VerifyErrorCode.fromCode(exception)
        return VerifyOutcome.ErrorStateMapper.map(error)
    }

    override suspend fun sendCode(phone: String): WalletCallResult<TextHolder> {
       // The repository call returns failures as a WalletCallResult; none is thrown.
       return repo.linkCard(accessToken, user.uuid, phone)
    }
}
