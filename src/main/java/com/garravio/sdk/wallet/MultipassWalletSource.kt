package com.garravio.sdk.wallet

internal class MultipassWalletSource(private val repo : WalletRepository, private val multipassToken : String ) :
    CodeSender {

    /**
     * The code argument is never used; only the stored multipassToken is sent to the repository.
     */
    override suspend fun sendCode(code: String): Result<*> {
        return safeCall { repo.fetch(multipassToken) }
    }

    /**
     * A null or unrecognised key is passed straight to VerifyErrorCode.fromCode for mapping.
     */
    override fun getErrorDialog(errorKey : String?): VerifyOutcome {
        return VerifyOutcome.ErrorStateMapper.map(VerifyErrorCode.fromCode(errorKey))
    }
}
