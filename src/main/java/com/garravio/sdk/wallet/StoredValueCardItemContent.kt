/*
 * Lazy-list row content that draws items[index], which may be null, and passes taps to onSelect.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class StoredValueCardItemContent(
    private val items: List<StoredValueCard?>,
    private val selectedIndex: Int?,
    private val onSelect: (Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // A row is selected only when selectedIndex equals p2: with 2, row 2 is selected and row 3
        // is not, and null selects no row.
        invokeStoredValueCardItem(items[p2], selectedIndex?.takeIf { it == p2 } != null) {
            onSelect(p2)
        }
    }

}
