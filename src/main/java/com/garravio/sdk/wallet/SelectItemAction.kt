/*
 * Binds a fixed index to a PayOfflineStoredValueState; both invoke and select() call
 * onSelect(index).
 */
package com.garravio.sdk.wallet

class SelectItemAction(private val state: PayOfflineStoredValueState, private val index: Int) : () -> Unit {
    fun select() {
        state.onSelect(index)
    }

    override fun invoke() {
        select()
    }
}
