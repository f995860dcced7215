/*
 * No-argument click action that calls block with the index fixed at construction.
 */
package com.garravio.sdk.wallet

class IndexedClickAction(
    private val block: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        block(index)
    }
}
