package com.garravio.sdk.wallet

/**
 * [WalletUrls] will be used to maintain the urls for the wallet
 *
 * @property [domain] The domain the urls are built on.
 *
 * @constructor Creates [WalletUrls].
 */
internal class WalletUrls(val domain: String) {
    val creditCardUrl get() = "${domain}wallet/credit-card"

    companion object
}
