package com.garravio.sdk.wallet

/**
 * Always returns null, for any input.
 */
object NullKeySelector : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = null
}
