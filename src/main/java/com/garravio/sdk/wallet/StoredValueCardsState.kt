/*
 * Pairs list scroll state with an index callback that does nothing by default.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.LazyListState

data class StoredValueCardsState(
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = {}
)
