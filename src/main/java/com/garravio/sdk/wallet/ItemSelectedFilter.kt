/*
 * Predicate that matches the credit card code flagged as the default.
 */
package com.garravio.sdk.wallet

internal object ItemSelectedFilter : (CreditCardCode) -> Boolean {
    override fun invoke(item: CreditCardCode): Boolean = item.isDefault
}
