/*
 * Draws one stored-value option for a lazy-list index. Clicking it sends that item's amount to
 * onClick.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ItemComposable(private val items: List<StoredValueDisplay>, private val onClick: (Int) -> Unit) {

    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        StoredValueOptionItem(item.displayString) { onClick(item.amount) }
    }

}
