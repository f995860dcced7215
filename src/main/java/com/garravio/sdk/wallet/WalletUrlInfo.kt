/*
 * WalletInput variant that carries the overridden wallet fields plus a payUrl string.
 */
package com.garravio.sdk.wallet

data class WalletUrlInfo(
    override val token: String,
    override val page: WalletPage,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
    val payUrl: String
) : WalletInput()
