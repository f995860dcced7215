/*
 * Predicate that is true when a stored value state's mode is Instore.
 */
package com.garravio.sdk.wallet

internal object InstoreStatePredicate : (StoredValueState) -> Boolean {
    override fun invoke(it: StoredValueState): Boolean = it.type == PaymentMode.Instore
}
