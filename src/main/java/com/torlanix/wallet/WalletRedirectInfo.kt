package com.torlanix.wallet

/**
 * The login result read by WalletLauncherContracts.StartLoginForResult: the wallet-redirect URL
 * to reopen and the verify / welcome behaviour for it.
 */
data class WalletRedirectInfo(
    val shouldWelcome: Boolean,
    val shouldVerify: Boolean,
    val url: String?,
)
