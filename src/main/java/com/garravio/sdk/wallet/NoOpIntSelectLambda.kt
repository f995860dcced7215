/*
 * Default onSelect for PayOfflineCreditCardState that ignores the chosen index.
 */
package com.garravio.sdk.wallet

internal object NoOpIntSelectLambda : (Int) -> Unit {
    override operator fun invoke(it: Int) = Unit
}
