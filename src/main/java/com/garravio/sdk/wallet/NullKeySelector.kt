/*
 * Item key selector that returns null for any item.
 */
package com.garravio.sdk.wallet

object NullKeySelector : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
