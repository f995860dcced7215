/*
 * Key selector that returns null for every index.
 */
package com.garravio.sdk.wallet

object NullIndexKeySelector : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
