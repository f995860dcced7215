/*
 * A no-argument callback that, when run, passes the bound item's amount to onSelect.
 */
package com.garravio.sdk.wallet

internal class ItemClickAction(private val onSelect: (Int) -> Unit, private val item: StoredValueDisplay) : () -> Unit {
    override operator fun invoke() {
        notifySelection()
    }

    private fun notifySelection() {
        onSelect(item.amount)
    }
}
