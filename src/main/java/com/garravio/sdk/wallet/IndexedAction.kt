/*
 * Binds a fixed index to a PayOfflineCreditCardState, so that invoking it or calling select() runs
 * onSelect(index).
 */
package com.garravio.sdk.wallet

class IndexedAction(private val state: PayOfflineCreditCardState, private val index: Int) : () -> Unit {
    fun select() {
        state.onSelect(index)
    }

    override fun invoke() {
        select()
    }
}
