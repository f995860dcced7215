package com.torlanix.wallet

/**
 * What WalletViewModel hands the launcher: the multipass token (null when not logged in) and the
 * page to open with its verify / welcome behaviour.
 */
data class WalletLaunchInfo(
    val token: String?,
    val pageType: WalletPageType,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
)
