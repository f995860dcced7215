/*
 * Holds immutable UI state for a stored-value deposit screen: cards, entered amount, limits and
 * preset options. Event lambdas default to no-ops. Derived properties compute the selected card
 * and whether the amount fits the limits.
 */
package com.garravio.sdk.wallet

/**
 * stored value online supports multiple credit cards.
 */
data class StoredValueOnlineState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val currency: Currency? = null,
    /**
     * current input amount.
     */
    val depositAmount: Int? = null,
    val upperLimit: StoredValueDisplay? = null,
    val lowerLimit: StoredValueDisplay? = null,
    /**
     * the total limit amount.
     */
    val totalLimit: StoredValueDisplay? = null,
    val isOverTotalLimit: Boolean = false,
    val options: List<StoredValueDisplay> = emptyList(),
    val appendDigit: (digit: Int) -> Unit = {},
    val backDigit: () -> Unit = {},
    val onOptionClick: (optionIndex: Int) -> Unit = {},
    val onAddCardClick: () -> Unit = {},
    val onStoredCardSwitchClick: () -> Unit = {},
    val onCreditCardSwitchClick: () -> Unit = {},
    val onConfirmClick: () -> Unit = {},
) {
    // This is null when the index is null, cards is null, or the index is outside the list.
    val currentCard get() = currentCardIndex?.let { cards?.getOrNull(it) }
    // Example: with lower 100 and upper 5000, a deposit of 50 is out of range, while 300 is out of
    // range only if isOverTotalLimit is set. If either limit is missing, only isOverTotalLimit
    // counts, and a null amount is never out of range.
    val isAmountOutOfRange
        get() = if (depositAmount != null) {
            if (upperLimit != null && lowerLimit != null) {
                // deposit amount is higher than limit
                depositAmount > upperLimit.amount
                        // deposit amount is lower than limit.
                        || lowerLimit.amount > depositAmount
                        // or the total amount is higher than total limit.
                        || isOverTotalLimit
            } else isOverTotalLimit
        } else false

    val isUpperLimitBelowTotal: Boolean
        get() = upperLimit != null && totalLimit != null && upperLimit.amount < totalLimit.amount

    val isAmountValid
        get() = depositAmount != null && !isAmountOutOfRange

    // Returns false when cards is null and true for an empty list. Otherwise it is true only when
    // every card reports isExpired.
    fun allCardsSelected(): Boolean {
        val allCards = cards
        if (allCards == null) return false
        if (allCards.isEmpty()) return true
        return allCards.all { it.isExpired }
    }
    // Needs a valid amount and also at least one card in the list.
    val isReadyWithCards: Boolean
        get() = isAmountValid && cards != null && cards.isNotEmpty()
}
