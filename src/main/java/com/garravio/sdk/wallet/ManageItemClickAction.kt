/*
 * Click action that reports the stored item's ManageAction type to onAction.
 */
package com.garravio.sdk.wallet

class ManageItemClickAction(
    private val onAction: (ManageAction) -> Unit,
    private val item: ToolDataItem
) : () -> Unit {
    override fun invoke() {
        onAction(item.type)
    }
}
