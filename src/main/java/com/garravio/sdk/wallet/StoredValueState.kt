/*
 * Holds stored-value payment state plus a callback for switching payment mode.
 */
package com.garravio.sdk.wallet

internal data class StoredValueState(
    val type: PaymentMode? = null,
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val offlineState: StoredValueOfflineState? = null,
    val onlineState: StoredValueOnlineState? = null,
    val onTypeSwitch: (PaymentMode) -> Unit
) {
    /**
     * Null if cards or the index is missing or the index is out of range.
     */
    val currentCard: StoredCardCode? = cards?.getOrNull(currentCardIndex ?: -1)
}
