/*
 * A shared no-argument action whose invoke does nothing.
 */
package com.garravio.sdk.wallet

object EmptyAction : () -> Unit {
    override fun invoke() { }
}
