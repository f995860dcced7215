package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.LazyListState

/**
 * Holds the stored-value cards, the selected index, a pay code, a list scroll state and callbacks;
 * the selected card is derived from cards and index together.
 */
data class PayOfflineStoredValueState(
  val cards: List<StoredCardCode>? = null,
  val currentCardIndex: Int? = null,
  val payCode: String? = null,
  val listState: LazyListState = LazyListState(),
  val onSelect: (Int) -> Unit = {},
  val onEntryClick: (StoredCardCode) -> Unit = {},
) {
	fun getSelectedCard(): StoredCardCode? {
		// Returns null when the index or list is null or the index is out of range, e.g. index 2
		// with two cards.
		return this.currentCardIndex?.let { index -> this.cards?.getOrNull(index) }
	}

}
