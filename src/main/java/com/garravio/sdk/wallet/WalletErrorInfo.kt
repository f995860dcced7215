package com.garravio.sdk.wallet

/**
 * Covariant in T, so a WalletErrorInfo of a subtype can be used where one of its supertype is
 * expected.
 */
data class WalletErrorInfo<out T>(
    val info: T,
    val walletErrorCode: StatusCode? = null
)
