package com.garravio.sdk.wallet

/**
 * Matches the credit card flagged isDefault, used to pick the starting index.
 */
object SelectedCreditCardFinder : (PayOfflineCreditCard) -> Boolean {
    override fun invoke(item: PayOfflineCreditCard) = item.isDefault
}
