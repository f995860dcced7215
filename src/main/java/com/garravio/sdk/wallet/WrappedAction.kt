/*
 * A no-argument action whose invoke simply calls the wrapped action.
 */
package com.garravio.sdk.wallet

class WrappedAction(val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
    }
}
