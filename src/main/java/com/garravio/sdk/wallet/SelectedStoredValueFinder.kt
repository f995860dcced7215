package com.garravio.sdk.wallet

/**
 * Matches the stored-value card flagged isDefault, the fallback current index.
 */
object SelectedStoredValueFinder : (StoredCardCode) -> Boolean {
    override fun invoke(item: StoredCardCode) = item.isDefault
}
