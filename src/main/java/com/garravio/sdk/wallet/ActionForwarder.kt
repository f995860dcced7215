/*
 * Wraps a no-argument action so that calling it simply runs the action.
 */
package com.garravio.sdk.wallet

internal class ActionForwarder(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
