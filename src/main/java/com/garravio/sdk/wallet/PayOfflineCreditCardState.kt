/*
 * Holds offline card data, list scroll state and callbacks, each defaulting to empty or no-op.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineCreditCardState(
    val cards: List<PayOfflineCreditCard>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onInstalmentClick: (String) -> Unit = NoOpInstalmentClickLambda,
    val onAddCardClick: () -> Unit = NoOpAddCardLambda,
    val onSelect: (Int) -> Unit = NoOpIntSelectLambda
) {
    /**
     * Null if there is no index, no card list, or the index is out of range, e.g. index 3 with two
     * cards.
     */
    val selectedCard: PayOfflineCreditCard? get() = currentCardIndex?.let { cards?.getOrNull(it) }

    val allCardsClear: Boolean
        get() {
            // A null list gives false, but an empty list gives true because all holds with no
            // elements.
            val cards = cards ?: return false
            return cards.all { it.isExpired }
        }
}
