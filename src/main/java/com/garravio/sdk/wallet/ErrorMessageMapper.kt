package com.garravio.sdk.wallet

/**
 * The result codes that the wallet activity hands back to the app (extra "walletResultCode", by
 * name; WalletContract reads it into WalletResult).
 */
enum class ErrorMessageMapper {
    Success,
    Cancel,
    Redirect,
    SystemError,
    InitialFail,
    DuplicatedLogin,
    IllegalUser,
    UserActive,
    UserNotActive,
    PayResultSuccess,
    PayResultFail,
    PayResultError,
    PayResultTimeout;

    companion object {
        /** The result named [code] (as the wallet's web pages send it); SystemError when unknown. */
        fun map(code: String?): ErrorMessageMapper = entries.firstOrNull { it.name == code } ?: SystemError
    }
}
