package com.garravio.sdk.wallet

import java.util.UUID

/**
 * Handles provider callback errors.
 *
 * An incorrect grant clears the cached grant and restarts it. Any other status maps
 * to a user-facing error and clears the request flag.
 */
internal class WalletErrorCallback(
    private val viewModel: WalletViewModel,
) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(error: WalletErrorInfo<ErrorData>) {
        // A fresh session id is issued before any branch, so both the grant restart and the error
        // path run under a new session.
        viewModel.setSessionId(UUID.randomUUID().toString())
        val status = AccountErrorType.fromCode(error.info.body.errorCode)
        if (status == AccountErrorType.GrantIncorrect) {
            // Reset the cached grant and restart it.
            viewModel.grant = null
            viewModel.restartGrant()
        } else {
            val code = ErrorCode.fromStatus(status)
            // A status with no mapped error code publishes null, which clears any previous error
            // event.
            viewModel.errorEvent.value = code?.let { WalletErrorInfo(it, error.walletErrorCode) }
            // Only the error branch clears the request flag; the grant restart leaves it set.
            viewModel.isRequesting = false
        }
    }
}
