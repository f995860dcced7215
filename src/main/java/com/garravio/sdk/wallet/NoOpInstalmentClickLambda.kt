/*
 * Default instalment-click handler for PayOfflineCreditCardState that ignores the string.
 */
package com.garravio.sdk.wallet

internal object NoOpInstalmentClickLambda : (String) -> Unit {
    override operator fun invoke(it: String) = Unit
}
