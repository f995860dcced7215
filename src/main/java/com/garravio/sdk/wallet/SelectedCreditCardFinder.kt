package com.garravio.sdk.wallet

/**
 * Predicate for indexOfFirstOrNull: picks the card flagged as default, so the index is null when
 * no card is.
 */
object SelectedCreditCardFinder : (CreditCardCode2) -> Boolean {
    override fun invoke(item: CreditCardCode2) = item.isDefault
}
