/*
 * Default add-card handler for PayOfflineCreditCardState that ignores every call.
 */
package com.garravio.sdk.wallet

internal object NoOpAddCardLambda : () -> Unit {
    override operator fun invoke() = Unit
}
