/*
 * String callback that does nothing, usable wherever a handler is optional.
 */
package com.garravio.sdk.wallet

internal object NoOpStringLambda : (String) -> Unit {
    override operator fun invoke(it: String) = Unit
}
