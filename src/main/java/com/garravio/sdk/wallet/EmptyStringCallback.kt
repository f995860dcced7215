package com.garravio.sdk.wallet

/**
 * String callback that discards its value, usable as a no-op default handler.
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
