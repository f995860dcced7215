package com.garravio.sdk.wallet

/**
 * Always returns null, whatever the index.
 */
object NullKeySelectorAlt : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
