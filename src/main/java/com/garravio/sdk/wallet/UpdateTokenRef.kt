package com.garravio.sdk.wallet

/**
 * Reference to update verify token.
 */
internal class UpdateTokenRef(private val receiver: WalletActivityViewModel) : (String) -> Unit {
    /**
     * A named class rather than a bound reference, so the receiver is visible.
     */
    override fun invoke(token: String) {
        receiver.updateToken(token)
    }
}
