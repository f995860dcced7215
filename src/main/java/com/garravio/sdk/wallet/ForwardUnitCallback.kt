/*
 * Forwards each call to the wrapped no-argument action unchanged.
 */
package com.garravio.sdk.wallet

internal class ForwardUnitCallback(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
